package com.app.wrench.smartprojectipms;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.appcompat.widget.PopupMenu;
import com.app.wrench.smartprojectipms.TokenAutoComplete.CorrespondenceManage.PersonCorrespondence;
import com.app.wrench.smartprojectipms.TokenAutoComplete.TokenCompleteTextView;
import com.app.wrench.smartprojectipms.interfaces.OnMultipleFileUploaded;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondenceListPresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondencePresenter;
import com.app.wrench.smartprojectipms.view.CorrespondanceView;
import org.jsoup.Jsoup;

public class CorrespondencePage extends BaseActivityNavigation implements View.OnClickListener, CorrespondanceView, TokenCompleteTextView.TokenListener<PersonCorrespondence>,
        PopupMenu.OnMenuItemClickListener, OnMultipleFileUploaded,
        ConnectivityReceiver.ConnectivityReceiverListener, View.OnLongClickListener {

    TransparentProgressDialog pd;
    String operation;
    int documentId, genealogyKey;
    WebView webview_correspondence;

    Boolean isEdited;

    CorrespondencePresenter correspondencePresenter;

    /**
     * The request and dialog depend on operation: an empty value loads track-mail settings, reply,
     * replyAll or Forward load the existing correspondence, and anything else takes the
     * document-properties path.
     */
    private void startLoadingUI() {
        if (operation.equalsIgnoreCase("")) {
            CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(this);
            correspondenceListPresenter.getTrackMailSettings();
            pd.show();
        }
        else if (operation.equalsIgnoreCase("reply") || operation.equalsIgnoreCase("replyAll") || operation.equalsIgnoreCase("Forward")) {
            correspondencePresenter = new CorrespondencePresenter(this);
            correspondencePresenter.getCorrespondenceDetailsBasedOnDocumentId(documentId, "Load");
            pd.show();
        }
        else {
            CommonServicePresenter commonServicePresenter = new CommonServicePresenter(CorrespondencePage.this);
            commonServicePresenter.addDocumentPropertiesPre(MyApplication.getAppContext(), null, null, genealogyKey, 0, -2);
            pd.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Without a connection, back presses do nothing.
        if (commonService.checkConnection()) {
            if (operation.equalsIgnoreCase("Edit")) {

                webview_correspondence.evaluateJavascript("(function(){return window.document.body.outerHTML})();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        String correspondence_html_body = "" + s;

                        correspondence_html_body = correspondence_html_body.replaceAll("u003C", "<");
                        correspondence_html_body = correspondence_html_body.replaceAll("\\\\n", "<br>");
                        correspondence_html_body = correspondence_html_body.replaceAll("<body>", "");
                        correspondence_html_body = correspondence_html_body.replaceAll("</body>", "");
                        correspondence_html_body = correspondence_html_body.replaceAll("\\\\t", "");
                        // This must run after the \n and \t replacements. Otherwise their
                        // backslashes would be gone and a bare "n" or "t" would be left in the
                        // text.
                        correspondence_html_body = correspondence_html_body.replace("\\", "");

                        // This throws on an empty string. A null result still yields the text
                        // "null" through the concatenation above.
                        if (correspondence_html_body.charAt(0) == '"') {
                            correspondence_html_body = correspondence_html_body.substring(1, correspondence_html_body.length());
                        }

                        if (correspondence_html_body.charAt(correspondence_html_body.length() - 1) == '"') {
                            correspondence_html_body = correspondence_html_body.substring(0, correspondence_html_body.length() - 1);
                        }

                        StringBuffer str = new StringBuffer(correspondence_html_body);
                        // The first 73 characters are dropped. If the text is shorter than that,
                        // the end index is clamped and the result is empty.
                        str.replace(0, 73, "");
                        correspondence_html_body = str.toString();

                        StringBuffer str1 = new StringBuffer(correspondence_html_body);
                        // The last 6 characters are dropped. Fewer than 6 characters left makes
                        // the start index negative and throws.
                        str1.replace(correspondence_html_body.length() - 6, correspondence_html_body.length(), "");
                        String correspondence_message = str1.toString();

                        String correspondence_html_content = "" + s;

                        correspondence_html_content = correspondence_html_content.replaceAll("u003C", "<");
                        correspondence_html_content = correspondence_html_content.replaceAll("\\\\n", "<br>");
                        correspondence_html_content = correspondence_html_content.replaceAll("<body>", "");
                        correspondence_html_content = correspondence_html_content.replaceAll("</body>", "");
                        correspondence_html_content = correspondence_html_content.replaceAll("\\\\t", "");
                        correspondence_html_content = correspondence_html_content.replace("\\", "");

                        if (correspondence_html_content.charAt(0) == '"') {
                            correspondence_html_content = correspondence_html_content.substring(1, correspondence_html_content.length());
                        }

                        if (correspondence_html_content.charAt(correspondence_html_content.length() - 1) == '"') {
                            correspondence_html_content = correspondence_html_content.substring(0, correspondence_html_content.length() - 1);
                        }

                        StringBuffer strc = new StringBuffer(correspondence_html_content);
                        strc.replace(0, 73, "");
                        correspondence_html_content = strc.toString();

                        StringBuffer strc1 = new StringBuffer(correspondence_html_content);
                        strc1.replace(correspondence_html_content.length() - 6, correspondence_html_content.length(), "");
                        String correspondence_message1 = strc1.toString();

                        if (!Jsoup.parse(correspondence_message).text().equalsIgnoreCase(Jsoup.parse(correspondence_message1).text())) {
                            isEdited = true;
                        }
                        // This runs whether or not isEdited was set.
                        backControl("BackPress");
                    }
                });

            }
            else  {
                backControl("BackPress");
            }
        }
    }


}
