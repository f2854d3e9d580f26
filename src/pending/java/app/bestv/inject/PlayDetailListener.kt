package app.bestv.inject

import app.mvp.presenter.BasicDestroyable

/**
 * Declares no members of its own; it only makes a listener a BasicDestroyable.
 */
interface PlayDetailListener : BasicDestroyable
