/*
 * Defines the app's error variants, each supplying a string resource ID through the shared
 * messageId property, with optional causes on the failure cases; from() wraps a throwable as an
 * AppError.
 */
package com.mivono.otterthrives.model

import com.mivono.otterthrives.R

/**
 * 应用级错误类型定义
 */
sealed interface AppError {
    
    /**
     * 未找到
     */
    data object NotFound : AppError {
        override val messageId: Int = R.string.error_not_found
    }
    
    /**
     * 删除失败
     *
     * @param cause 原始异常（可选）
     */
    data class DeleteFailed(val cause: Throwable? = null) : AppError {
        override val messageId: Int = R.string.error_delete_failed
    }
    
    /**
     * 保存失败
     *
     * @param cause 原始异常（可选）
     */
    data class SaveFailed(val cause: Throwable? = null) : AppError {
        override val messageId: Int = R.string.error_save_failed
    }
    
    /**
     * 获取错误消息的字符串资源 ID
     */
    val messageId: Int
    
    companion object {
        /**
         * 从 Throwable 转换为 AppError
         */
        fun from(throwable: Throwable): AppError {
            // With only an else branch, every throwable, whatever its type, becomes SaveFailed
            // holding it, so this path never yields NotFound or DeleteFailed.
            return when (throwable) {
                else -> SaveFailed(throwable)
            }
        }
    }
}
