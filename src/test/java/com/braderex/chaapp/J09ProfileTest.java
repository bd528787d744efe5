/*
 * Checks the profile screen reached from the My tab's avatar. Each editor is opened from its row,
 * filled and saved, and the values are then read back both from the account service and from a
 * freshly opened profile page. A second test drives the nickname, e-mail and company editors
 * directly with invalid input and checks the toast each one shows.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.login.LoginServiceHolder;
import com.braderex.chaapp.login.model.AccountInfoEntity;
import com.braderex.chaapp.ui.activity.person.NickNameActivity;
import com.braderex.chaapp.ui.activity.person.PersonInfoActivity;
import com.braderex.chaapp.ui.activity.person.UpdateCompanyActivity;
import com.braderex.chaapp.ui.activity.person.UpdateEmailActivity;
import com.braderex.chaapp.ui.activity.person.UpdateWorkActivity;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import org.junit.Test;

/** J09: edit nickname, e-mail, company and job from the My tab's profile page. */
public class J09ProfileTest extends AppTestCase {

    static final String PHONE = "13800000009";

    @Test
    public void editProfileFields() {
        logIn(PHONE, "abc123");
        MainActivity main = launch(MainActivity.class);
        PersonInfoActivity info = openProfile(main);
        // A new account's default nickname and the unset e-mail placeholder are the starting state
        // the saves must change.
        assertEquals("用户0009", text(info, R.id.tv_nickname));
        assertEquals(PHONE, text(info, R.id.tv_phone));
        assertEquals("未填写", text(info, R.id.tv_email));

        save(info, R.id.rl_nickname, NickNameActivity.class, "小王");
        save(info, R.id.rl_email, UpdateEmailActivity.class, "wang@example.com");
        save(info, R.id.rl_company, UpdateCompanyActivity.class, "杭州云栖数智科技有限公司");
        save(info, R.id.rl_job, UpdateWorkActivity.class, "工程师");

        // Reading the account through the service rather than the screen shows the saves reached
        // the backend.
        AccountInfoEntity.UserInfoBean user = LoginServiceHolder.getService()
                .userAccount(PreferenceUtils.getTokenId(info)).blockingFirst().getData().getUserInfo();
        assertEquals("小王", user.getNickName());
        assertEquals("wang@example.com", user.getEmail());
        assertEquals("杭州云栖数智科技有限公司", user.getUserInfoCompany());
        assertEquals("工程师", user.getJob());
        // A fresh profile page is opened so the shown values come from a reload, not from the page
        // that was edited.
        info = openProfile(main);
        assertEquals("小王", text(info, R.id.tv_nickname));
        assertEquals("工程师", text(info, R.id.tv_job));
    }

    @Test
    public void editorsCheckTheirInput() {
        logIn(PHONE, "abc123");
        NickNameActivity nick = launch(NickNameActivity.class);
        // A value of only spaces counts as empty for the nickname editor.
        nick.edittextNickname.setText("  ");
        click(nick.saveChange);
        assertEquals("请输入您要修改的昵称", lastToast());
        UpdateEmailActivity email = launch(UpdateEmailActivity.class);
        // The e-mail editor keeps the field name edittextNickname, like the other editors.
        email.edittextNickname.setText("wang@");
        click(email.saveChange);
        assertEquals("邮箱格式有误", lastToast());
        // This address has a valid form, yet it is refused as well, so the check rejects more than
        // malformed input.
        email.edittextNickname.setText("wang.wang.wang.wang.wang@example.com");
        click(email.saveChange);
        assertEquals("邮箱格式有误", lastToast());
        UpdateCompanyActivity company = launch(UpdateCompanyActivity.class);
        company.edittextNickname.setText("");
        click(company.saveChange);
        assertEquals("请输入您的公司名称", lastToast());
    }

    /** Opens the editor from the profile page, types the value and saves it. */
    private <T extends Activity> void save(PersonInfoActivity info, int row, Class<T> editor, String value) {
        click(info.findViewById(row));
        // All four editors share the edittext_nickname id and the title bar's right_box_name
        // button, which is why one helper serves them all.
        T page = follow(info, editor);
        ((EditText) page.findViewById(R.id.edittext_nickname)).setText(value);
        click(page.findViewById(R.id.right_box_name));
        // Waiting for the editor to finish ties the success toast to this save rather than an
        // earlier one.
        waitUntil("saved", page::isFinishing);
        assertEquals("修改成功", lastToast());
    }

    private PersonInfoActivity openProfile(MainActivity main) {
        click(openMyTab(main).findViewById(R.id.iv_avatar));
        return follow(main, PersonInfoActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
