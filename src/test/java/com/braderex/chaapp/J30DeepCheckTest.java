/*
 * Exercises the deep check. The first test fills in the questionnaire on the company's form, runs
 * the evaluation screen that calls the server and reads the result screen, then answers again
 * differently to show the result follows the new answers. The second test walks the form's
 * validation in order, one refusal toast per missing answer, along with the ratio field's input
 * filter. tag taps a tag by its index in a flow layout, type appends one character at a time so
 * the filter judges each keystroke, and text reads a text view by id.
 */
package com.braderex.chaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.search.activity.DepthOfAmedicalActivity;
import com.braderex.chaapp.search.activity.EvaluatingActivity;
import com.braderex.chaapp.search.activity.IntelligentCheckProjectActivity;
import com.braderex.testing.AppTestCase;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J30: the in-depth evaluation (深度体检): questionnaire, server evaluation, result page. */
public class J30DeepCheckTest extends AppTestCase {

    @Test
    public void questionnaireGivesTheEvaluation() {
        logIn("13900000030", "abc123");
        CompanyDetailInfoActivity company = J29IntelligentCheckTest.openCompany("1001", "杭州云栖数智科技有限公司");
        click(company.findViewById(R.id.cominfo_tv_deepcheck));
        DepthOfAmedicalActivity form = follow(company, DepthOfAmedicalActivity.class);
        // The form shows the company name passed on from the company page.
        assertEquals("杭州云栖数智科技有限公司", text(form, R.id.cominfo_name));
        ((EditText) form.findViewById(R.id.cominfo_num)).setText("120");
        ((EditText) form.findViewById(R.id.cominfo_bili)).setText("35");
        tag(form, R.id.id_flowlayout_money, 2);                 // 1000万元-5000万元: C
        tag(form, R.id.id_flowlayout_li, 1);                    // 较强: B
        tag(form, R.id.id_flowlayout, 0);                       // two management systems: A, D
        tag(form, R.id.id_flowlayout, 3);
        click(form.findViewById(R.id.cominfo_check));
        // Submitting a complete form finishes it and starts the evaluation screen.
        assertTrue(form.isFinishing());

        IntelligentCheckProjectActivity project = follow(form, IntelligentCheckProjectActivity.class);
        project.onWindowFocusChanged(true);
        waitUntil("evaluation", () -> {
            drawFrames(project, 320);
            // The evaluation is over when it starts the next screen, which is only peeked here so
            // follow can take it afterwards.
            return shadowOf(project).peekNextStartedActivity() != null;
        });
        // The server request must carry the typed numbers and the tag letters: the ratio arrives
        // as 35.0, and the two management answers are joined by a comma in tap order, A then D.
        assertTrue(backend.requestLog().stream().anyMatch(l -> l.contains("/deep/check/start") && l.contains("employee=120")
                && l.contains("technicalRatio=35.0") && l.contains("lastYearSales=C") && l.contains("transformationTechnology=B")
                && l.contains("informationManagement=A,D")));
        EvaluatingActivity result = follow(project, EvaluatingActivity.class);
        assertEquals("杭州云栖数智科技有限公司", text(result, R.id.tv_companyname));
        // These answers must give a total of 89, 40 for management, the strength label, the shown
        // badge image and a grade of 5.
        assertEquals("89 分", text(result, R.id.tv_zsz1));
        assertEquals("40 分", text(result, R.id.tv_guanli));
        assertEquals("较强", text(result, R.id.tv_keji));
        assertEquals(View.VISIBLE, result.findViewById(R.id.imview4).getVisibility());
        assertEquals("5 级", text(result, R.id.tv_dengji));

        // answered again with other answers: the result is the new evaluation, not the one before
        company = J29IntelligentCheckTest.openCompany("1001", "杭州云栖数智科技有限公司");
        click(company.findViewById(R.id.cominfo_tv_deepcheck));
        DepthOfAmedicalActivity again = follow(company, DepthOfAmedicalActivity.class);
        ((EditText) again.findViewById(R.id.cominfo_num)).setText("120");
        ((EditText) again.findViewById(R.id.cominfo_bili)).setText("3");
        tag(again, R.id.id_flowlayout_money, 2);
        tag(again, R.id.id_flowlayout_li, 4);                   // 弱: E
        tag(again, R.id.id_flowlayout, 0);
        click(again.findViewById(R.id.cominfo_check));
        IntelligentCheckProjectActivity project2 = follow(again, IntelligentCheckProjectActivity.class);
        project2.onWindowFocusChanged(true);
        waitUntil("evaluation", () -> {
            drawFrames(project2, 320);
            return shadowOf(project2).peekNextStartedActivity() != null;
        });
        EvaluatingActivity result2 = follow(project2, EvaluatingActivity.class);
        // Dropping the ratio to 3 and the strength to E lowers the total from 89 to 69 and changes
        // the strength label, so the earlier result was not reused.
        assertEquals("69 分", text(result2, R.id.tv_zsz1));
        assertEquals("弱", text(result2, R.id.tv_keji));
    }

    @Test
    public void formRefusesMissingAnswers() {
        // Launched directly with the extras the form reads; the validation below runs without a
        // log-in.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DepthOfAmedicalActivity.class);
        i.putExtra("company_id", "1001");
        i.putExtra("companyName", "杭州云栖数智科技有限公司");
        DepthOfAmedicalActivity form = launch(DepthOfAmedicalActivity.class, i);
        View check = form.findViewById(R.id.cominfo_check);
        click(check);
        // The checks run in the order employees, ratio, sales, strength, management, and each
        // click reports only the first missing answer.
        assertEquals("职工人数要大于0", lastToast());
        ((EditText) form.findViewById(R.id.cominfo_num)).setText("12");
        EditText ratio = form.findViewById(R.id.cominfo_bili);
        type(ratio, "0150");                                    // no leading 0, at most 99
        // Typing 0150: the leading 0 is refused, 1 and 5 are kept, and the final 0 would make 150,
        // over 99, so 15 remains.
        assertEquals("15", ratio.getText().toString());
        ratio.setText("");
        type(ratio, "35.555");                                  // two decimals at most
        // The third decimal is refused, leaving 35.55.
        assertEquals("35.55", ratio.getText().toString());
        ratio.setText("");
        ratio.getText().append("1.2.3");                        // pasted with two points: refused
        // The whole string arrives as a single edit, so the second point makes the filter reject
        // all of it.
        assertEquals("", ratio.getText().toString());
        click(check);
        assertEquals("近一年高新技术产品(服务)收入占企业同期总收入的比例不能为空", lastToast());
        type(ratio, "35");
        click(check);
        assertEquals("企业最近一年销售收入不能为空", lastToast());
        tag(form, R.id.id_flowlayout_money, 0);
        click(check);
        assertEquals("公司科技成果转化能力不能为空", lastToast());
        tag(form, R.id.id_flowlayout_li, 4);
        click(check);
        assertEquals("公司信息化管理不能为空", lastToast());
        // After the last refusal no screen has been started and the form is still open.
        assertTrue(shadowOf(form).getNextStartedActivity() == null && !form.isFinishing());
    }

    private static void tag(DepthOfAmedicalActivity form, int flow, int index) {
        // The child at this index of the flow layout is the tag shown at that position.
        click(((TagFlowLayout) form.findViewById(flow)).getChildAt(index));
    }

    /** Types one character after another, as the keyboard does (each passes the field's filter). */
    private static void type(EditText field, String chars) {
        // One append per character makes the filter judge each keystroke against the text so far.
        for (char c : chars.toCharArray()) {
            field.getText().append(c);
        }
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
