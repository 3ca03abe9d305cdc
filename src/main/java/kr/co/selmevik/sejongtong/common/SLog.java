/*
 * Static logging helpers: five level methods that take one string, plus toServer and toServer2.
 * Those two post a page-event record to the server through WebServiceCall on the AsyncTask thread
 * pool. The two tasks differ only in the remote method name and in toServer2 adding a section
 * field. Both pass the application context, which is cast to WebServiceCall, so the application
 * class must implement that interface. A failure in the remote call becomes a false task result
 * and is not reported to the caller.
 */
package kr.co.selmevik.sejongtong.common;

import android.content.Context;
import android.os.AsyncTask;

import kr.co.selmevik.sejongtong.base.WebServiceCall;

public class SLog
{
    public static final String TAG = "SeJongTong";

    public static void v(String logString)
    {
    }

    public static void d(String logString)
    {
    }

    public static void i(String logString)
    {
    }

    public static void w(String logString)
    {
    }

    public static void e(String logString)
    {
    }

    /**
     * One-shot task: the constructor captures the fields, and doInBackground builds the parameter
     * list and makes one blocking web-service call.
     */
    private static class AsyncLogWriteToServerTask extends AsyncTask<String, String, Boolean> {

        private Context context;
        private WebServiceCall wsCall;
        private final String METHOD_NAME = "InsertPageEventLog";
        private String pageName;
        private String eventType;
        private String infoName;
        private String linkURL;
        private String desc;

        public AsyncLogWriteToServerTask(Context context, String pageName, String eventType, String infoName, String linkURL, String desc) {
            this.context = context;
            // The cast throws ClassCastException when the context does not implement
            // WebServiceCall; from toServer that exception reaches the caller.
            this.wsCall = (WebServiceCall) context;

            this.pageName = pageName;
            this.eventType = eventType;
            this.infoName = infoName;
            this.linkURL = linkURL;
            this.desc = desc;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (!result) {

            }
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // Stays true unless the call throws; any exception, including one from getAccount,
            // yields false.
            boolean ret = true;

            try {

                // Each parameter is a "name=value" string with a fixed club code; a null field
                // becomes the text "null" through string concatenation.
                String [] urlParam = {"cClubCode=T1200001", "iMemberSeq=" + this.wsCall.getAccount().getMemberSeq(), "vcMobileNo=" + this.wsCall.getAccount().getMobileNo(), "vcMobileIMEI=" + this.wsCall.getAccount().getMobileIMEI(), "vcPageName=" + this.pageName, "vcActionType=" + this.eventType, "vcTitleName=" + this.infoName, "vcLinkUrl=" + this.linkURL, "vcEtc=" + this.desc};
                this.wsCall.callWebService(METHOD_NAME, urlParam);
            } catch (Exception e) {
                ret = false;
            }

            return ret;
        }
    }


    private static class AsyncLogWriteToServerTask2 extends AsyncTask<String, String, Boolean> {

        private Context context;
        private WebServiceCall wsCall;
        private final String METHOD_NAME = "InsertPageEventLog2";
        private String pageName;
        private String sectionName;
        private String eventType;
        private String infoName;
        private String linkURL;
        private String desc;

        public AsyncLogWriteToServerTask2(Context context, String pageName, String sectionName, String eventType, String infoName, String linkURL, String desc) {
            this.context = context;
            this.wsCall = (WebServiceCall) context;

            this.pageName = pageName;
            this.sectionName = sectionName;
            this.eventType = eventType;
            this.infoName = infoName;
            this.linkURL = linkURL;
            this.desc = desc;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (!result) {

            }
        }

        @Override
        protected Boolean doInBackground(String... params) {

            boolean ret = true;

            try {

                // Same list as the first task, with vcSection inserted after the page name.
                String [] urlParam = {"cClubCode=T1200001", "iMemberSeq=" + this.wsCall.getAccount().getMemberSeq(), "vcMobileNo=" + this.wsCall.getAccount().getMobileNo(), "vcMobileIMEI=" + this.wsCall.getAccount().getMobileIMEI(), "vcPageName=" + this.pageName, "vcSection=" + this.sectionName, "vcActionType=" + this.eventType, "vcTitleName=" + this.infoName, "vcLinkUrl=" + this.linkURL, "vcEtc=" + this.desc};
                this.wsCall.callWebService(METHOD_NAME, urlParam);
            } catch (Exception e) {
                ret = false;
            }

            return ret;
        }
    }

    public static void toServer(Context context, String pageName, String eventType, String infoName, String linkURL, String desc)
    {
        // The thread pool keeps log posts from queuing behind other AsyncTasks on the serial
        // executor.
        new AsyncLogWriteToServerTask(context.getApplicationContext(), pageName, eventType, infoName, linkURL, desc).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static void toServer2(Context context, String pageName, String sectionName, String eventType, String infoName, String linkURL, String desc)
    {
        // Unlike toServer, any exception while creating or starting the task, such as the
        // WebServiceCall cast failing, is swallowed.
        try {
            new AsyncLogWriteToServerTask2(context.getApplicationContext(), pageName, sectionName, eventType, infoName, linkURL, desc).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch(Exception e){}
    }
}
