/*
 * Edits one profile field (nickname, sex or signature), chosen by the type extra passed to start.
 * onIntentHandle reads the type, onInitCircle prefills the signature and shows only the widgets
 * for that type, and onListenerCircle wires up the character counters and the sex radio group. A
 * sex change goes to the presenter as soon as a radio button is checked, while nickname and
 * signature go only when save is tapped. The presenter answers through displayErr, which shows the
 * message inline, or displayModifySuccess, which closes the screen.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.user.quhua.R;
import com.user.quhua.base.App;
import com.user.quhua.base.BaseActivity;
import com.user.quhua.contract.UserEditContract;
import com.user.quhua.model.entity.UserEntity;
import com.user.quhua.presenter.EditNicknameSexSummeryPresenter;
import com.user.quhua.util.SPUtil;

import java.text.MessageFormat;

public class EditNicknameSexSummeryActivity extends BaseActivity<EditNicknameSexSummeryPresenter> implements UserEditContract.UserEditView {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etNickName)
    EditText mEtNickName;
    @BindView(R.id.tvEditNum)
    TextView mTvEditNum;
    @BindView(R.id.etSummery)
    EditText mEtSummery;
    @BindView(R.id.sexGroup)
    RadioGroup mSexGroup;
    @BindView(R.id.btnEditSave)
    TextView mBtnEditSave;
    @BindView(R.id.tvErrMessage)
    TextView mTvErrMessage;

    /**
     * These caps are enforced by the text watchers below and also appear as the denominator of the
     * counter, as in "(4/9)".
     */
    private static final int MAX_NICKNAME_LENGTH = 9;
    private static final int MAX_SUMMERY_LENGTH = 22;

    /**
     * Holds one of the TYPE_ constants. A missing extra leaves it 0, which matches no case, so no
     * section is set up and save does nothing.
     */
    private int type;
    public static final int TYPE_NICKNAME = 6;    //修改昵称
    public static final int TYPE_SEX = 7;     //修改性别
    public static final int TYPE_SUMMERY = 8;    //修改个性签名

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, EditNicknameSexSummeryActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_edit_nickname_sex_summery;
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        type = intent.getIntExtra("type", 0);
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();

        // An empty cached sign shows a hint instead of prefilled text. This runs for every type,
        // though the field is visible only for TYPE_SUMMERY.
        if("".equals(App.getInstance().getSign()))
        {
            mEtSummery.setHint("尽情地介绍自己吧");
        }else {
            mEtSummery.setText(App.getInstance().getSign());
        }

        switch (type) {
            case TYPE_SUMMERY:
                onEditSummery();
                break;
            case TYPE_SEX:
                onEditSex();
                break;
            case TYPE_NICKNAME:
                onEditNickName();
                break;
        }
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();

        // Maps the checked button to the sex code that onEditSex reads back: rbMan is 1 and any
        // other button is 2. Each change updates at once, so sex has no save step.
        mSexGroup.setOnCheckedChangeListener((radioGroup, checkedId) ->
                presenter.updateSex(checkedId == R.id.rbMan ? 1 : 2));

        mEtSummery.addTextChangedListener(new TextWatcher() {
            // Holds the last text that fit within the limit, seeded with whatever the field
            // contains when the watcher is attached, so an over-long edit can be reverted to it.
            private String lastText = mEtSummery.getText().toString();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // Reverting with setText re-enters this method with lastText, which fits, so the
                // else branch then refreshes the counter. Example: typing a 23rd character gives
                // length 23 > 22, the text reverts to the previous 22 characters, and the counter
                // reads (22/22).
                if (length > MAX_SUMMERY_LENGTH) {
                    mEtSummery.setText(lastText);
                    onEditSumChange(lastText.length(), MAX_SUMMERY_LENGTH);
                } else {
                    onEditSumChange(length, MAX_SUMMERY_LENGTH);
                    lastText = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEtNickName.addTextChangedListener(new TextWatcher() {
            private String lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                // Uses the same revert-and-recount scheme as the signature, capped at 9
                // characters.
                if (length > MAX_NICKNAME_LENGTH) {
                    mEtNickName.setText(lastText);
                    onEditSumChange(lastText.length(), MAX_NICKNAME_LENGTH);
                } else {
                    onEditSumChange(length, MAX_NICKNAME_LENGTH);
                    lastText = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    public void onEditSex() {
        mTvTitle.setText(R.string.modify_sex);

        mEtNickName.setVisibility(View.GONE);
        mTvEditNum.setVisibility(View.GONE);
        mEtSummery.setVisibility(View.GONE);
        mSexGroup.setVisibility(View.VISIBLE);
        mBtnEditSave.setVisibility(View.GONE);
        mTvErrMessage.setVisibility(View.GONE);

        // Preselects the stored sex; with no stored user, no button is checked. Any sex value
        // other than 1 selects rbWoman.
        UserEntity entity = SPUtil.getUser();
        if (entity == null) return;

        if (entity.getSex() == 1) {
            mSexGroup.check(R.id.rbMan);
        } else {
            mSexGroup.check(R.id.rbWoman);
        }
    }

    @Override
    public void onEditNickName() {
        mTvTitle.setText(R.string.modify_nickname);

        mEtNickName.setVisibility(View.VISIBLE);
        mTvEditNum.setVisibility(View.VISIBLE);
        mEtSummery.setVisibility(View.GONE);
        mSexGroup.setVisibility(View.GONE);
        mBtnEditSave.setVisibility(View.VISIBLE);

        // The counter starts at 0 rather than at the field's length, since the setup shown here
        // does not prefill the nickname.
        onEditSumChange(0, MAX_NICKNAME_LENGTH);
        mTvErrMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEditSummery() {
        mTvTitle.setText(R.string.modify_summery);

        mEtNickName.setVisibility(View.GONE);
        mTvEditNum.setVisibility(View.VISIBLE);
        mEtSummery.setVisibility(View.VISIBLE);
        mSexGroup.setVisibility(View.GONE);
        mBtnEditSave.setVisibility(View.VISIBLE);

        // Unlike the nickname, the counter starts at the prefilled signature length, so a
        // 10-character sign shows (10/22).
        onEditSumChange(mEtSummery.length(), MAX_SUMMERY_LENGTH);
        mTvErrMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEditSumChange(int current, int max) {
        // MessageFormat substitutes the arguments in order, so (3, 9) renders as "(3/9)".
        mTvEditNum.setText(MessageFormat.format("({0}/{1})", current, max));
    }

    /**
     * Only nickname and summary are saved here, because sex is sent on check. The sign is cached
     * in App once the server has saved it.
     */
    public void onClickEditUserInfoSave(View view) {
        // The text is trimmed before sending, so leading and trailing spaces are not saved.
        switch (type) {
            case TYPE_NICKNAME:
                presenter.updateNickName(mEtNickName.getText().toString().trim());
                break;
            case TYPE_SUMMERY:
                presenter.updateSummary(mEtSummery.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public int getCurrentType() {
        // Exposes the current TYPE_ value through the contract, so the presenter side can tell
        // which field is being edited.
        return type;
    }

    @Override
    public void displayErr(String err) {
        // Errors appear in the inline message view, which is hidden in sex mode.
        mTvErrMessage.setText(err);
    }

    @Override
    public void displayModifySuccess() {
        // Closing returns to the previous screen, which reloads the stored user in its onResume.
        finish();
    }

    public void onClickEditUserInfoBack(View view) {
        finish();
    }
}
