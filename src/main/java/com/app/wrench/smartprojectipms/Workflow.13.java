package com.app.wrench.smartprojectipms;
import android.util.Log;
import com.app.wrench.smartprojectipms.view.WorkflowView;

public class Workflow extends BaseActivityNavigation  implements WorkflowView

{
    /**
     * Returns null instead of throwing when the input is too short for the fixed cuts below.
     */
    public String htmlRemovedCompleted(String str) {
        try{
            // Concatenation turns a null argument into the text "null" rather than throwing here.
            str += "";
            Log.d("str=", str);

            // unescape "<", turn escaped line breaks into <br> and drop the remaining backslashes
            str = str.replaceAll("u003C", "<").replaceAll("\\\\n", "<br>").replace("\\", "");

            // cut the fixed-length header and the fixed-length tail around the body
            StringBuffer sb1 = new StringBuffer(str);
            sb1.replace(6, 56, "");
            str = sb1.toString();
            StringBuffer sb2 = new StringBuffer(str);
            // The tail offsets count from the already shortened string: a 100-char input becomes
            // 50, this drops 6 more, and the quote trims leave 42.
            sb2.replace(str.length() - 13, str.length() - 7, "");
            str = sb2.toString();

            StringBuffer s3 = new StringBuffer(str);
            s3.replace(0, 1, "");  // for Removing "
            str = s3.toString();

            StringBuffer sb4 = new StringBuffer(str);
            sb4.replace(str.length() - 1, str.length(), "");  // for removing the last quote
            str = sb4.toString();

            str = str.replace("<body>", "");
            str = str.replace("</body>", "");
            str = str.replaceAll("</div>", " ");
            str = str.replaceAll("<div>", " ");
            Log.d("str=", str);
            return str;
        }catch (Exception e){
            Log.d("e", e.toString());
            return null;
        }
    }

    /**
     * Same cuts as htmlRemovedCompleted, but keeps the body and div tags and wraps the result in
     * html tags.
     */
    public String htmlRemovedStageKeeping(String str) {
        try{
            str += "";
            Log.d("str=", str);

            // unescape "<", turn escaped line breaks into <br> and drop the remaining backslashes
            str = str.replaceAll("u003C", "<").replaceAll("\\\\n", "<br>").replace("\\", "");

            // cut the fixed-length header and the fixed-length tail around the body
            StringBuffer sb1 = new StringBuffer(str);
            sb1.replace(6, 56, "");
            str = sb1.toString();
            StringBuffer sb2 = new StringBuffer(str);
            sb2.replace(str.length() - 13, str.length() - 7, "");
            str = sb2.toString();

            StringBuffer s3 = new StringBuffer(str);
            s3.replace(0, 1, "");  // for Removing "
            str = s3.toString();

            StringBuffer sb4 = new StringBuffer(str);
            sb4.replace(str.length() - 1, str.length(), "");  // for removing the last quote
            str = sb4.toString();
            return "<html>" + str + "</html>";
        }catch (Exception e){
            Log.d("e", e.toString());
            return null;
        }
    }

    public boolean messagaBodyCheck(String str){
        try{
            str = str.replaceAll("<br>", "");
            str = str.replaceAll("<div>", "");
            str = str.replaceAll("</div>", "");
            // True only when nothing but br and div tags sits inside an otherwise empty html body;
            // a null argument ends up returning false.
            if(str.equalsIgnoreCase("<html><body></body></html>")){
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            Log.d("e", e.toString());
        }
        return false;
    }
}
