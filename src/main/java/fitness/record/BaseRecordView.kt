/*
 * Marker view contract for record screens that adds nothing beyond BasicDestroyable.
 */
package fitness.record

import app.mvp.presenter.BasicDestroyable

interface BaseRecordView : BasicDestroyable {

}
