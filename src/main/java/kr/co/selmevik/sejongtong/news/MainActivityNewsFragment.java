/*
 * Shows a paged news feed in a RecyclerView and fetches more pages from a web service as the user
 * scrolls. onCreateView wires up the adapter and starts the first AsyncGetNewsListTask. When the
 * adapter's scroll check fires onLoadMore, a placeholder row appears, and after a delay the next
 * task starts. Each task calls the service and parses its XML off the main thread, then hands the
 * result to resultHandler. The handler appends News items, advances icurrentPage and re-arms the
 * adapter through setLoaded. newsList is one list shared by the fragment, the adapter and the
 * handler.
 */
package kr.co.selmevik.sejongtong.news;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.apart.MainActivityAptFragment;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.data.NewsData;

public class MainActivityNewsFragment extends Fragment {
    private static final String TAG = MainActivityAptFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private NewsDataAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private LinearLayout mLinearLayout;  //progressbar케이스

    public final int NEWS_DATA_LOADING_SUCCESS = 20;
    public final int NEWS_DATA_LOADING_FAIL = 21;

    /**
     * Handed to the adapter by reference, so items added here appear there after a notify call; a
     * null entry marks the progress placeholder row.
     */
    private List<News> newsList=null;
    protected Handler handler;
    /**
     * Sent as iCurrentPage, starting at 1; advanced only after a non-empty page is appended, so a
     * failed request asks for the same page again.
     */
    protected int icurrentPage = 1;
    protected int iItemsPerPage = 10;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so newsList and icurrentPage survive
        // while onCreateView rebuilds the views.
        setRetainInstance(true);

        newsList = new ArrayList<News>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_news_menu, null);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.news_recycler_view);
        mLinearLayout = (LinearLayout) v.findViewById(R.id.news_LinearLayout);

        handler = new Handler();
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The layout manager must be set first, because the adapter's constructor attaches its
        // scroll listener only when it finds a LinearLayoutManager.
        mAdapter = new NewsDataAdapter(getActivity(), newsList, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);



        //infinity loading
        AsyncGetNewsListTask getAPTListTask = new AsyncGetNewsListTask();
        getAPTListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A null entry makes the adapter choose VIEW_PROG, so a spinner row shows at the
                // end while the next page is awaited.
                newsList.add(null);
                mAdapter.notifyItemInserted(newsList.size() - 1);

                //Load more data for reyclerview
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //Remove loading item
                        newsList.remove(newsList.size() - 1);
                        mAdapter.notifyItemRemoved(newsList.size());
                        //Load data

                        AsyncGetNewsListTask getNewsListTask = new AsyncGetNewsListTask();
                        getNewsListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }, 2000);

            }
        });


        return v;
    }

    private class AsyncGetNewsListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetNewsList";

        private WebServiceCall wsCall = null;
        private ArrayList<NewsData> newsItemList = null;

        public AsyncGetNewsListTask () {
            super();
        }

        @Override
        protected void onPreExecute() {
            //Check newsList data
            //newsList가 없으면 progressbar작동한다.
            if (newsList.size() < 1){
                mRecyclerView.setVisibility(View.GONE);
                mLinearLayout.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean bResult) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.GONE);

            super.onPostExecute(bResult);

            // Both outcomes go through resultHandler, so the list is changed and the adapter
            // re-armed in a single place.
            if (bResult == true) {
                //newsList는 NEWS_DATA_LOADING_SUCCESS 로 핸들러를 통해 만든다
                Message msg = new Message();
                msg.obj = newsItemList;
                msg.what = NEWS_DATA_LOADING_SUCCESS;
                resultHandler.sendMessage(msg);
            } else {
                //로딩실패한 경우
                resultHandler.sendEmptyMessage(NEWS_DATA_LOADING_FAIL);
                Toast.makeText(getActivity(), TAG + " - " +  "뉴스 가져오기 실패", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean bResult = false;
            ArrayList<NewsData> resultList = null;
            try {
                // The application context is cast to WebServiceCall; if it is not one, the
                // exception is caught below and the task returns false.
                wsCall = (WebServiceCall) getActivity().getApplicationContext();
                String[] sArguList1 = {"iCurrentPage=" + icurrentPage, "iItemsPerPage=" + iItemsPerPage,
                        "cClubCode=" + "T1200001" , "cSearchType=" , "vcSearchStr=" , "bUsedStatus=" + "1" };

                String sResult = wsCall.callWebService(METHOD_NAME, sArguList1);

                XMLParserFactory parserFactory = new XMLParserFactory(sResult);
                resultList = (ArrayList<NewsData>) parserFactory.parse("NEWS", METHOD_NAME);
                newsItemList = resultList;
                bResult = true;
            } catch (Exception e) {
                final String sError = e.getMessage();
                // This runs off the main thread, so the error toast is posted to resultHandler;
                // getActivity() is checked because the fragment may be detached by then.
                resultHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), TAG + " - " +  sError, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }

            return bResult;
        }
    }


    /**
     * Built when the fragment is constructed and bound to that thread's Looper, so fetched pages
     * are applied to newsList on that thread.
     */
    private Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case NEWS_DATA_LOADING_SUCCESS:
                    ArrayList<NewsData> newsDataArrayList = (ArrayList<NewsData>) message.obj;

                    // An empty page appends nothing and skips setLoaded, so after a
                    // scroll-triggered load the adapter's loading flag stays true and no further
                    // pages are requested.
                    if ((newsDataArrayList.size() > 0)) {
                        icurrentPage++;

                        for (int i=0; i < newsDataArrayList.size();i++) {

                            String sImageUrl = "";
                            String sImageDir = newsDataArrayList.get(i).getImageDir();
                            // Items without an image directory get an empty image string;
                            // otherwise the URL is a fixed host prefix followed by the directory
                            // and then the file name.
                            if (sImageDir.isEmpty() == false) {
                                sImageUrl = "http://tong.example" + newsDataArrayList.get(i).getImageDir() + newsDataArrayList.get(i).getImageFile();
                            }

                            newsList.add( new News(newsDataArrayList.get(i).getNewsTitle(), newsDataArrayList.get(i).getDescription(),
                                    sImageUrl, newsDataArrayList.get(i).getLinkUrl()
                            ));
                        }
                        mAdapter.setLoaded();
                        //위치 주의 notifyDataSetChanged 는 update까지 시간이 소요
                        mAdapter.notifyDataSetChanged();

                    }
                    return true;
                case NEWS_DATA_LOADING_FAIL:
                    // A failure only re-arms the trigger; icurrentPage is unchanged, so the next
                    // near-end scroll retries the same page.
                    mAdapter.setLoaded();
                    return true;
                default:
                    break;
            }
            return false;
        }
    });
}
