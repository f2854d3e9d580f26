/*
 * Maps every course item to the same fixed view type, whatever its contents.
 */
package app.fitness.plan.dialog

import app.adapter.Mapper
import com.tv.wellavex.ui.fitness.plan.myplan.vm.CourseInfoVM

object CourseTypeMapper : Mapper<CourseInfoVM, Int>
{
    override fun apply(item: CourseInfoVM): Int {
        return -214340
    }
}
