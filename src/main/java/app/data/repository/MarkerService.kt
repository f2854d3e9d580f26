package app.data.repository

/**
 * 标记位仓库接口（无成员）。
 */
interface MarkerService {
}
