@file:JvmName("DatabaseSeederKt")

package com.mivono.otterthrives.data.local

// Foods marked as favorite when seeding (names must match usda_foods.json)
internal val DEFAULT_FAVORITE_NAMES = setOf(
    "Broccoli, Raw",
    "Spinach, Baby",
    "Carrots, Baby, Raw",
    "Tomato, Roma",
    "Onions, Yellow, Raw",
    "Garlic, Raw",
    "Cucumber, With Peel, Raw",
    "Lettuce, Romaine, Green, Raw",
    "Cabbage, Green, Raw",
    "Kale, Raw",
    "Cauliflower, Raw",
    "Sweet Potatoes, Orange Flesh, Without Skin, Raw",
    "Potatoes, Gold, Without Skin, Raw",
    "Apples, Gala, With Skin, Raw",
    "Bananas, Ripe and Slightly Ripe, Raw",
    "Oranges, Raw, Navels",
    "Blueberries, Raw",
    "Strawberries, Raw",
    "Oats, Whole Grain, Rolled, Old Fashioned",
    "Rice, Brown, Long Grain, Unenriched, Raw",
    "Bread, Whole-Wheat, Commercially Prepared",
    "Eggs, Grade A, Large, Egg Whole",
    "Chicken, Breast, Boneless, Skinless, Raw",
    "Fish, Tuna, Light, Canned In Water, Drained Solids",
    "Yogurt, Greek, Plain, Nonfat",
    "Lentils, Dry",
    "Beans, Black, Canned, Sodium Added, Drained and Rinsed",
    "Peanut Butter, Smooth Style, With Salt",
    "Milk, Reduced Fat, Fluid, 2% Milkfat, With Added Vitamin A and Vitamin D",
    "Oil, Olive, Extra Virgin",
    "Salt, Table, Iodized"
)
