/*
 * Wraps one ParentSettingActivity.Type in a mutable holder object.
 */
package app.child.type

import com.tv.wellavex.ui.children.ParentSettingActivity

internal class SettingTypeHolder(var type: ParentSettingActivity.Type)
