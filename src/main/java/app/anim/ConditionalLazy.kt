/*
 * Holds a factory and a flag that resolve uses to choose which supplier runs.
 */
package app.anim

class ConditionalLazy<out T>(val factory: () -> T, val enabled: Boolean)
