package com.mivono.pebble;

public final class R {
	private R() {}

	public static final class string {
		private string() {}

		public static int pebble_back=2131427572;
		public static int pebble_cancel=2131427573;
		public static int pebble_clear_text=2131427574;
		public static int pebble_done=2131427575;
		public static int pebble_load_failed=2131427576;
		public static int pebble_loading=2131427577;
		public static int pebble_next_month=2131427578;
		public static int pebble_no_results=2131427579;
		public static int pebble_not_found=2131427580;
		public static int pebble_previous_month=2131427581;
		public static int pebble_try_again=2131427582;
	}
}
