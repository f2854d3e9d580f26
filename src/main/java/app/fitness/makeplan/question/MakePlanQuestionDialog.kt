/*
 * Runs a step-by-step questionnaire in a dialog and turns the answers into a plan. The presenter
 * loads the questions into showQuestions, and the question on screen is always the one at index
 * selectParams.size. Clicking an answer stores its tag under the question's parameter. It then
 * shows the next question or, once all are answered, calls generatePlan, whose result arrives in
 * showPlan. paramStack lets Back undo one answer; with no answers, Back opens ExitConfirmDialog
 * instead.
 */
package app.fitness.makeplan.question

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import app.base.ui.PresenterDialog
import app.base.list.FocusAwareAdapter
import app.base.list.SingleItemAdapter
import app.fitness.util.LifoStack
import app.fitness.makeplan.MakePlanPresenter
import app.fitness.makeplan.MakePlanView
import fitness.plan.question.AnswerHolderFactory
import fitness.plan.question.AnswerViewHolder
import app.util.image.ImageLoader2 as ImageLoader
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.fitness.MakePlan
import com.wellavex.provider.dal.net.http.entity.fitness.MakePlanQuestion
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.FitVerticalRecyclerView
import com.tv.wellavex.common.view.leanback.googlebase.GridLayoutManager
import com.tv.wellavex.ui.fitness.plan.makeplan.vm.QuestionVM
import app.device.util.StringUtils2 as StringUtils
import app.screen.DimenConverter
import java.util.LinkedList
import javax.inject.Inject
import app.adapter.Mapper

class MakePlanQuestionDialog(context: Context) : PresenterDialog(context), ExitConfirmDialog.ExitListener,
        MakePlanView, AnswerViewHolder.ClickListener{

    @Inject
    lateinit var presenter: MakePlanPresenter
    /** 退出确认选择框，在问卷界面点返回键时弹出 */
    lateinit var exitDialog: ExitConfirmDialog

    private var imageUrl: String? = null
    /**
     * Parameter of the question on screen; onItemClick stores the clicked answer under this key.
     */
    private var currentParameter: String? = null
    /**
     * Line prefix plus the question's answer text, joined with the clicked answer title to form
     * the next segment of selectedResults.
     */
    private var answerText: String? = null
    /**
     * Set by Back here or in the plan dialog; the next showQuestion then removes the last result
     * segment instead of adding one, and resetBackPressed clears it.
     */
    private var backPressed = false

    private var questionAdapter: FocusAwareAdapter<MakePlanQuestion.Answer>? = null
    private var answerAdapter: SingleItemAdapter? = null
    /** 选择的键值对 */
    private val selectParams = HashMap<String, String>()
    /**
     * Parameters of the questions shown so far, with the current one on top; Back pops it and
     * removes the answer of the one below.
     */
    private val paramStack = LifoStack<String>()
    private var questionList: List<QuestionVM> = emptyList()

    private val selectedResults = LinkedList<String>()

    fun initExitDialog() {
        exitDialog = ExitConfirmDialog(context)
        exitDialog.onRadioItemSelected(this)
    }

    override fun onFinish() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_make_plan_question)
        super.onCreate(savedInstanceState)

        // Injection has to come first because presenter is lateinit; the presenter gets this
        // dialog before loadQuestions.
        createComponent().inject(this)
        presenter.onRadioItemSelected(this)
        presenter.loadQuestions()

        initExitDialog()
    }

    override fun showQuestions(questions: List<QuestionVM>) {
        questionList = questions
        showQuestion(context.getString(R.string.make_plan_right_title), questions)

        // With no questions, showQuestion returned early and nothing is pushed; otherwise the
        // parameter at index selectParams.size (0 on the first load) goes on the stack.
        if (questions.isEmpty()) return
        val paramName = questions[selectParams.size].model.parameter
        paramStack.push(paramName)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressed = true
            // Example: after two of three questions are answered, the stack holds three
            // parameters. Popping the third and removing the second's answer leaves one entry, so
            // the second question is shown again and its summary segment is removed.
            if (selectParams.isEmpty()) {
                if (!exitDialog.isShowing) {
                    exitDialog.show()
                }
            } else {
                if (!paramStack.isEmpty()) {
                    paramStack.pop()
                    if (!paramStack.isEmpty()) {
                        val lastParamName = paramStack.peek()
                        selectParams.remove(lastParamName)
                    }
                }

                showQuestion("", questionList)
            }
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun showQuestion(answer: String, inputQuestions: List<QuestionVM>?) {
        if (inputQuestions == null || inputQuestions.isEmpty()) return
        // Requires selectParams.size to be below the list size; onItemClick calls generatePlan
        // instead when they are equal.
        val questionVm = inputQuestions[selectParams.size]
        val questionModel = questionVm.model
        var answerList = questionModel.getAnswerList()
        currentParameter = questionModel.parameter

        val prefix = if (selectParams.isEmpty()) "\r\n\r\n" else "\r\n"
        answerText = prefix + questionModel.answer

        if (!StringUtils.isEmpty(imageUrl)) {
            // load image
            ImageLoader.getInstance().load(imageUrl, findViewById<GonImageView>(R.id.dialog_make_plan_left_img_fiv))
        }

        findViewById<GonTextView>(R.id.dialog_make_plan_question_title_ftv).text = questionModel.getTitle()

        findViewById<GonTextView>(R.id.dialog_make_plan_bottom_tip_ftv).visibility = if (selectParams.isEmpty()) View.INVISIBLE else View.VISIBLE

        // After Back, the passed answer is ignored and the last segment removed; if the list is
        // already empty, the answer is added and backPressed stays set.
        if (backPressed && !selectedResults.isEmpty()) {
            selectedResults.removeLast()
            backPressed = false
        } else {
            selectedResults.add(answer)
        }

        val result = StringBuilder()
        for (res in selectedResults) {
            result.append(res)
        }
        findViewById<GonTextView>(R.id.dialog_make_plan_select_result_ftv).text = result.toString()

        if (questionAdapter == null) {
            questionAdapter = FocusAwareAdapter()
        }
        questionAdapter!!.setTypeMapper(AnswerIdMapper.getInstance())
        questionAdapter!!.registerFactory(AnswerIdMapper.ANSWER_ID.toInt(),
                AnswerHolderFactory(context, questionAdapter!!, this)
        )

        // Four or more answers use two columns and fewer use one. Above six answers the last is
        // dropped, so seven answers show the first six while exactly six show all.
        if (answerList.size >= 4) {
            if (answerList.size > 6) {
                answerList = answerList.subList(0, answerList.size - 1)
            }

            findViewById<FitVerticalRecyclerView>(R.id.dialog_make_plan_question_vertical_rv).setNumColumns(2)
            findViewById<FitVerticalRecyclerView>(R.id.dialog_make_plan_question_vertical_rv).setColumnWidth(DimenConverter.getInstance().toPx(320))
        }  else {
            findViewById<FitVerticalRecyclerView>(R.id.dialog_make_plan_question_vertical_rv).setNumColumns(1)
            findViewById<FitVerticalRecyclerView>(R.id.dialog_make_plan_question_vertical_rv).setColumnWidth(DimenConverter.getInstance().toPx(320))
        }

        if (answerAdapter == null) {
            answerAdapter = SingleItemAdapter()
        }
         (findViewById<FitVerticalRecyclerView>(R.id.dialog_make_plan_question_vertical_rv).layoutManager as GridLayoutManager).setFocusSettings(true, true)
        //答案adapter
        answerAdapter!!.a(questionAdapter)
        //注册AttachListener
        questionAdapter!!.registerAttachListener(findViewById(R.id.dialog_make_plan_question_vertical_rv))

        //要显示的答案数据
        findViewById<FitVerticalRecyclerView>(R.id.dialog_make_plan_question_vertical_rv).adapter = answerAdapter
        questionAdapter!!.setItems(answerList)
        questionAdapter!!.notifyChanged()
    }

    override fun showBackground(imageUrl: String?) {
        this.imageUrl = imageUrl
    }

    /**
     * A null plan is ignored; otherwise PlanJoinDialog shows it, and joining closes this
     * questionnaire.
     */
    override fun showPlan(plan: MakePlan?) {
        if (plan == null) return

        with(PlanJoinDialog(context, plan, true)) {
            onRadioItemSelected(object : PlanJoinDialog.ActionListener {
                override fun onJoined() {
                    this@MakePlanQuestionDialog.dismiss()
                }

                // Removes the answer under the top parameter without popping or redrawing, so
                // selectParams falls below the question count and the last question, still shown
                // here, can be answered again to regenerate.
                override fun onBack() {
                    backPressed = true
                    if (selectParams.isEmpty()) {
                        if (!exitDialog.isShowing) {
                            exitDialog.show()
                        }
                    } else {
                        if (!paramStack.isEmpty()) {
                            if (!paramStack.isEmpty()) {
                                val lastParamName = paramStack.peek()
                                selectParams.remove(lastParamName)
                            }
                        }
                    }
                }
            })

            show()
        }
    }

    override fun resetBackPressed() {
        backPressed = false
    }

    /**
     * The clicked view must be a GonTextView whose tag is a String, otherwise the casts throw.
     */
    override fun onItemClick(view: View, position: Int) {
        val paramName = currentParameter
        if (paramName != null) {
            val answerTag = view.tag as String
            selectParams[paramName] = answerTag
        }

        // Example with three questions: the second click makes the size 2, so index 2 is shown and
        // pushed; the third click makes it 3 and generates the plan.
        if (selectParams.size == questionList.size) {
            presenter.generatePlan(selectParams)
        } else {
            val answerTitle = (view as GonTextView).text.toString()
            showQuestion(answerText + " " + answerTitle, questionList)

            val paramName = questionList[selectParams.size].model.parameter
            paramStack.push(paramName)
        }
    }

    /**
     * Maps every answer to ANSWER_ID, so all answers use the single factory registered under that
     * id in showQuestion.
     */
    internal class AnswerIdMapper private constructor() : Mapper<MakePlanQuestion.Answer, Int> {

        override fun apply(t: MakePlanQuestion.Answer): Int {
            return mapAnswer(t)
        }

        fun mapAnswer(question: MakePlanQuestion.Answer): Int {
            return ANSWER_ID
        }

        companion object {
            private val instance = AnswerIdMapper()

            val ANSWER_ID = -214340

            fun getInstance(): AnswerIdMapper {
                return instance
            }
        }
    }
}
