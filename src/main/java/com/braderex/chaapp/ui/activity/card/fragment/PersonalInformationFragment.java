/*
 * Edits the personal part of a business card. initView fills the WeChat and department inputs, job
 * type, signature and selected tags from the host's "cardBaoBean" extra and wires the three editor
 * rows. Every editor starts with request code 1, and onActivityResult tells the answers apart by
 * result code. Job type, its id and the signature live in fields, and callBasicInfoListener sends
 * them with the two inputs to a listener on demand.
 */
package com.braderex.chaapp.ui.activity.card.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.JobTypeActivity;
import com.braderex.chaapp.ui.activity.card.LabelActivity;
import com.braderex.chaapp.ui.activity.card.PersonalSignatureActivity;
import com.braderex.chaapp.ui.activity.card.bean.CardBaoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善名片 - 个人信息：微信、部门、职位类型、个人标签、个性签名。
 * Job type, tags and signature are edited on their own screens, which answer 10, 30 and 20.
 */
public class PersonalInformationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-private so PersonalInformationFragment_ViewBinding can assign them.
     */
    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.et_dept_name)
    EditText etDeptName;
    @BindView(R.id.rl_job_type)
    RelativeLayout rlJobType;
    @BindView(R.id.tv_job_type)
    TextView tvJobType;
    @BindView(R.id.rl_label)
    RelativeLayout rlLabel;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.rl_signature)
    RelativeLayout rlSignature;
    @BindView(R.id.tv_signature)
    TextView tvSignature;

    /**
     * One request code serves all three editors, so the result code alone decides which field an
     * answer updates; an unknown result code changes nothing.
     */
    private static final int REQUEST_EDIT = 1;
    private static final int RESULT_JOB_TYPE = 10;
    private static final int RESULT_SIGNATURE = 20;
    private static final int RESULT_LABEL = 30;

    /**
     * Forwarded to LabelActivity; stays "" when there is no card bean.
     */
    private String cardId = "";
    /**
     * Null from the bean becomes "", but a job type result can still store null from
     * getStringExtra.
     */
    private String positionType = "";
    /**
     * Only a job type result sets this, so it stays "" unless the user picks again.
     */
    private String positionId = "";
    /**
     * Starting text for PersonalSignatureActivity, replaced by its result.
     */
    private String autograph = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_information;
    }

    @Override
    public void initView() {
        // Without the extra the fields keep their defaults, and only the click listeners are set.
        CardBaoBean cardBaoBean = (CardBaoBean) getActivity().getIntent().getSerializableExtra("cardBaoBean");
        if (cardBaoBean != null) {
            cardId = cardBaoBean.getId();
            etWechat.setText(cardBaoBean.getWechat());
            etDeptName.setText(cardBaoBean.getDeptName());
            positionType = cardBaoBean.getPositionType() == null ? "" : cardBaoBean.getPositionType();
            autograph = cardBaoBean.getAutograph() == null ? "" : cardBaoBean.getAutograph();
            tvJobType.setText(positionType);
            tvSignature.setText(autograph);
            // Only the tags marked as selected show on the card.
            List<String> tags = new ArrayList<>();
            if (cardBaoBean.getTagVoList() != null) {
                for (CardBaoBean.TagVoListBean tag : cardBaoBean.getTagVoList()) {
                    if (tag.getIsSelect() == 1) {
                        tags.add(tag.getTagName());
                    }
                }
            }
            // Joins the selected names with commas, e.g. A (1), B (0), C (1) gives "A,C"; no
            // selected tags gives "".
            tvLabel.setText(TextUtils.join(",", tags));
        }
        rlJobType.setOnClickListener(this);
        rlLabel.setOnClickListener(this);
        rlSignature.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // These cases must match the row ids bound and wired in initView.
        switch (v.getId()) {
            case R.id.rl_job_type:
                startActivityForResult(new Intent(getContext(), JobTypeActivity.class), REQUEST_EDIT);
                break;
            case R.id.rl_label:
                startActivityForResult(new Intent(getContext(), LabelActivity.class).putExtra("cardId", cardId), REQUEST_EDIT);
                break;
            case R.id.rl_signature:
                // The current signature goes along so the editor starts from it.
                startActivityForResult(new Intent(getContext(), PersonalSignatureActivity.class).putExtra("textString", autograph), REQUEST_EDIT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results without data, such as an editor left without a result,
        // are ignored.
        if (requestCode != REQUEST_EDIT || data == null) {
            return;
        }
        if (resultCode == RESULT_JOB_TYPE) {
            positionType = data.getStringExtra("jobType");
            positionId = data.getStringExtra("jobTypeId");
            tvJobType.setText(positionType);
        } else if (resultCode == RESULT_SIGNATURE) {
            autograph = data.getStringExtra("signatureString");
            tvSignature.setText(autograph);
        } else if (resultCode == RESULT_LABEL) {
            // Tags are displayed as returned but not kept in a field. setResult(5) sets the host
            // activity's result code, which its caller receives when the host finishes.
            tvLabel.setText(data.getStringExtra("selectTags"));
            getActivity().setResult(5);
        }
    }

    public interface PersonalInfoOnClickListener {
        /**
         * Parameter order is wechat, deptName, positionType, positionId, autograph.
         */
        void PersonalInfoOClick(String wechat, String deptName, String positionType, String positionId, String autograph);
    }

    /**
     * Hands the current input to the listener at once; tags are saved by LabelActivity itself.
     */
    public void callBasicInfoListener(PersonalInfoOnClickListener listener) {
        // Null checks cover calls before binding or after unbind; the other three values come from
        // fields and are sent either way.
        String wechat = etWechat == null ? "" : etWechat.getText().toString().trim();
        String deptName = etDeptName == null ? "" : etDeptName.getText().toString().trim();
        listener.PersonalInfoOClick(wechat, deptName, positionType, positionId, autograph);
    }
}
