package app.data.repository

/**
 * 空仓库接口（无成员）。
 */
interface EmptyService
