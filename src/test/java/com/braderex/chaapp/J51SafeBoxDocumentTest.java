/*
 * Drives a patent renewal end to end and then walks the safe box screens that show its results.
 * The order is created and placed through the app's API service with the logged-in token, then
 * marked paid and completed on the backend, so the safe box already holds a certificate and a
 * document before any screen opens. Each screen is reached with follow from the one before it.
 * Later assertions reuse views from earlier screens; for example, the certificate content is
 * compared with the progress screen's tip.
 */
package com.braderex.chaapp;

import static com.braderex.chaapp.J50SafeBoxTest.row;
import static com.braderex.chaapp.J50SafeBoxTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.ui.activity.brandtransaction.OverBooKingDetailActivity;
import com.braderex.chaapp.ui.activity.box.FileUploadHistoryActivity;
import com.braderex.chaapp.ui.activity.newsafebox.MySafeBoxActivity;
import com.braderex.chaapp.ui.activity.newsafebox.PatentCertificateActivity;
import com.braderex.chaapp.ui.activity.newsafebox.QualityManageSystemActivity;
import com.braderex.chaapp.ui.activity.newsafebox.SafeRenewPatentDocActivity;
import com.braderex.chaapp.ui.constant.AppConstants;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.testing.AppTestCase;

import java.io.File;
import java.nio.file.Files;

import okhttp3.FormBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J51: a completed patent renewal files its certificate and its documents in the safe box; both open
 * from the storage list, the document in the in-app viewer (downloaded to the device first), and its
 * service's 办理进度 shows the renewal's progress.
 */
public class J51SafeBoxDocumentTest extends AppTestCase {

    @Test
    public void renewalCertificateAndDocumentOpen() throws Exception {
        logIn("13900000051", "abc123");
        String token = PreferenceUtils.getTokenId(RuntimeEnvironment.getApplication());
        // The order number from getAliPayOrderNo becomes the outTradeNo of the order and the
        // suffix the later screens show, as in 证书-<no> and 续费文档-<no>.
        String no = ApiServiceHolder.getAppService().getAliPayOrderNo(token).blockingFirst().getData();
        String json = "{\"outTradeNo\":\"" + no + "\",\"invoice\":\"0\",\"patentInfoList\":[{\"applyCode\":\"CN201811000791.1\"}]}";
        // The order JSON goes encrypted in the enc_data form field, and blockingFirst waits for
        // the reply so the backend knows the order before it is marked paid.
        ApiServiceHolder.getAppService().getWeiXinSign(new FormBody.Builder().add("enc_data", EncryptUtils.encrypt(json)).build(), "", token)
                .blockingFirst();
        // Paid comes before completed, and together they produce the two history rows: row 0 is
        // the certificate and row 1 is the document.
        backend.markOrderPaid(no);
        backend.completeOrder(no);

        MySafeBoxActivity box = launch(MySafeBoxActivity.class);
        click(box.right_upload_history);
        FileUploadHistoryActivity history = follow(box, FileUploadHistoryActivity.class);
        // The adapter is set only once the history has loaded, so reading rows before this wait
        // would find no list to read.
        waitUntil("files", () -> history.mRecyclerView.getAdapter() != null);
        View certificate = row(history.mRecyclerView, 0);
        assertEquals("证书-" + no, text(certificate.findViewById(R.id.tv_upload_his_patname)));

        click(certificate);
        PatentCertificateActivity cert = follow(history, PatentCertificateActivity.class);
        waitUntil("certificate", () -> text(cert.tv_safebox_cert_ordernum).equals(no));
        assertTrue(text(cert.tv_safebox_certificate_content).endsWith("年费缴纳"));
        assertTrue(text(cert.tv_safebox_register_date).matches("\\d{4}-\\d{2}-\\d{2} .*"));

        // The document screen is again followed from history, not from the certificate screen that
        // opened last.
        click(row(history.mRecyclerView, 1));
        SafeRenewPatentDocActivity doc = follow(history, SafeRenewPatentDocActivity.class);
        waitUntil("services", () -> doc.recycler_doc_detail.getAdapter() != null);
        assertEquals(1, doc.recycler_doc_detail.getAdapter().getItemCount());
        assertEquals("续费文档-" + no, text(doc.tv_safenew_materialname));

        click(doc.tv_check_maerialfile);
        QualityManageSystemActivity viewer = follow(doc, QualityManageSystemActivity.class);
        File saved = new File(AppConstants.downDir, "续费文档-" + no + ".pdf");
        // The progress bar turns invisible when the download ends, so the saved file is read only
        // after this wait.
        waitUntil("downloaded", () -> viewer.report_progress_bar.getVisibility() == View.INVISIBLE);
        // Decoding as ISO-8859-1 maps each byte to one char, so the %PDF header check is byte for
        // byte.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF"));
        assertEquals(View.VISIBLE, viewer.pdfView.getVisibility());  // drawing needs the native renderer, absent here

        click(J52CreateCardTest.item(doc.recycler_doc_detail, 0).findViewById(R.id.tv_check_schedule));  // 办理进度 of the renewed patent
        OverBooKingDetailActivity progress = follow(doc, OverBooKingDetailActivity.class);
        waitUntil("progress", () -> J41CombinationBuyTest.shown(progress.orderdetail_nestinfo, "已完成"));
        // The certificate screen's views are still readable here, so its wording can be matched
        // against the progress screen's tip.
        assertEquals(text(cert.tv_safebox_certificate_content), text(progress.findViewById(R.id.tv_tips)));
    }
}
