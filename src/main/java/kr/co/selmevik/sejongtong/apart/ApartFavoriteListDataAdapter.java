package kr.co.selmevik.sejongtong.apart;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

//리사이클러뷰 어댑터 클래스
//어댑터 클래스는 항상 RecyclerView.Adapter 클래스를 extends 해야 한다.
//즉  이 ApartFavoriteListDataAdapter  클래스는 RecyclerView.Adapter클래스를 extends한다.
//RecyclerView.Adapter 클래스 이면서 ViewHolder 클래스인 ApartListViewHolder 를 사용한다
// public static class ApartListViewHolder extends ...ViewHolder {... }
// VIEW_ITEM 와 VIEW_PROG 의 값에 따라 getItemViewType() 메소드는 각각 다른 뷰타입을 반환한다.
public class ApartFavoriteListDataAdapter extends RecyclerView.Adapter
{
    //아이템의 뷰타입 상수
    private final int VIEW_ITEM = 1;
    /**
     * Rows whose list entry is null use this type and show the progress spinner instead of an
     * apartment.
     */
    private final int VIEW_PROG = 0;

    //아파트 정보 목록
    private List<ApartFavoriteListItem> apartListItem;

    //최대 몇건씩 보고 있는지 기억하는 변수
    private int totalItemCount;
    private int lastVisibleItem;

    /**
     * Load more starts when the last visible row is within this many rows of the end of the list.
     */
    private int visibleThreshold = 5;
    /**
     * Stays true from the moment onLoadMore is requested until setLoaded is called, so one burst
     * of scrolling asks for at most one page.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private Context context;

    private ProgressBar mProgressbar;

    //생성자 : 첫 번째 초기화값은 부모액티비티 객체
    // 두 번째 초기화값은 아파트 정보 목록 List
    // 세 번째 초기화값은 RecyclerView
    public ApartFavoriteListDataAdapter(Context context, List<ApartFavoriteListItem> apartListItem, RecyclerView recyclerView)
    {
        this.context = context;
        this.apartListItem = apartListItem;
        // The load-more scroll listener is attached only for a LinearLayoutManager. With any other
        // layout manager onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
        {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();  //데이터의 총 건수
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    //데이터 바인딩 다 되었으면, loading 값을 바꾼다.
                    //totalItemCount(총 데이터건수) <= lastVisibleItem(마지막으로 보고 있는 데이터 index)+ visibleThreshold(5) 라면
                    // 이제 더 불러와야 할 타이밍이다 => onLoadMore -> onLoadMore 를 불러오되 한번만(!loading)
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold))
                    {
                        // Example: with 20 rows and row 15 as the last visible one, 20 <= 15 + 5,
                        // so a load starts. loading is set even when no listener exists, so
                        // nothing more fires until setLoaded.
                        if (onLoadMoreListener != null)
                        {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * Any null entry in the list is drawn as the progress row, and getItemCount counts it like any
     * other row.
     */
    @Override
    public int getItemViewType(int position)
    {
        //전달받은 position 번째의 아파트 정보목록 객체가 null이 아니라면 VIEW_ITEM 을 반환
        return apartListItem.get(position) != null ? VIEW_ITEM  : VIEW_PROG;
    }

    //View Holder 생성 메소드
    //RecyclerView 가 생성되면 ViewHolder 를 생성한다 (호출된다)
    //viewType 파라미터의 전달값은
    //getItemViewType() 메소드가 반환한 VIEW_ITEM 또는 VIEW_PROG 둘 중 하나가 전달된다
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder vh = null;    //ViewHolder
        View v = null;                        //View
        if (viewType == VIEW_ITEM)
        {
            //뷰홀더 바인딩에 사용할 View는 아파트 정보를 보여주기위한 ItemView 리소스ID를 가진다
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.apart_favorite_item, parent, false);
            vh = new ApartListViewHolder(v);
        }
        else
        {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            vh = new ProgressViewHolder(v);
        }

        return vh;
    }

    //정적 클래스 ProgressViewHolder
    public static class ProgressViewHolder extends RecyclerView.ViewHolder
    {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v)
        {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);
        }
    }

    //bind ViewHolder (= binding  메소드)
    //ViewHolder 에 아파트  객체의 데이터를 넣어준다. 여기서 넣어주어야 Holder 의 객체를 재사용할 수 있다.
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        //holder instanceofApartListViewHolder == true 일 때 : 데이터 리스트
        if (holder instanceof ApartListViewHolder)
        {
            // The holder's item must be replaced before setChecked below. The checkbox listener
            // writes into whatever item the holder holds, so otherwise a recycled row would change
            // the previous row's item.
            ApartFavoriteListItem item = apartListItem.get(position);
            ((ApartListViewHolder) holder).apartListItem = item;

            mProgressbar = ((ApartListViewHolder) holder).wait_imageloading_progressbar;

            //Glide 라이브러리를 이용해서 이미지url 로 부터 이미지 바인딩 실행작업을 한다.
            Glide.with(context).load(item.getPhoto())
                    .listener(new RequestListener<Drawable>()
                    {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                        {
                            return false; // important to return false so the error placeholder can be placed
                        }

                        // Returning false lets Glide put the loaded image into iv_image itself.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                        {
                            return false;
                        }
                    })
                    .into(((ApartListViewHolder) holder).iv_image);      //view holder의 Image 컨트롤에 이미지를 바인딩해주자.

            // With no business name only the address is shown. Otherwise the text becomes the
            // address, a dash and the business name in black, so "A" and "B" give "A-B".
            if (item.getBizName() == null || item.getBizName().length() == 0)
            {
                ((ApartListViewHolder) holder).tv_Addr.setText(item.getAddr());
            }
            else
            {
                ((ApartListViewHolder) holder).tv_Addr.setText(Html.fromHtml(item.getAddr() + "-<FONT color=#000000>" + item.getBizName() + "</FONT> "));
            }

            ((ApartListViewHolder) holder).tv_ApartName.setText(item.getApartName());
            ((ApartListViewHolder) holder).tv_ConstructionName.setText(String.format("%s / %d세대 / %d동", item.getConstructionName(), item.getHouseNo(), item.getTotDongCnt()));
            // String.format writes a null date as the text "null".
            String strApartInfo = String.format("입주일:%s / 전매일:%s", item.getMoveMonthly(), item.getMonopolyMonthly());
            ((ApartListViewHolder) holder).tv_ApartInfo.setText(strApartInfo);
            //체크 변경 리스너가 context 를 사용하므로 setChecked 전에 설정한다
            ((ApartListViewHolder) holder).context = context;
            ((ApartListViewHolder) holder).chk_select.setChecked(item.getSelected());
            ((ApartListViewHolder) holder).chk_select.setVisibility(item.getVisible() ? View.VISIBLE : View.GONE);
        }
        else
        {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    //아래 메소드들을 보면 loading 값을 만들어서 데이터의 버퍼링을 판단한다는 것을 알 수 있다.

    //데이터를 모두 불러온 후 setLoaded() 메소드를 불러서 로딩이 끝났다는 것을 알려주려는 목적 때문이다.
    public void setLoaded()
    {
        loading = false;
    }

    /**
     * Blocks onLoadMore from firing until setLoaded is called.
     */
    public void setUnLoaded()
    {
        loading = true;
    }

    @Override
    public int getItemCount()
    {
        // This count includes the null progress rows.
        return apartListItem.size();
    }

    //함수목적
    //추가 로딩 리스너 setter
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener)
    {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    //RecyclerView 의 ViewHolder 구현클래스(정적멤버_내부클래스)
    //화면구성요소에 대한 레퍼런스(변수=View Holder) 를 보유하는 클래스
    //항상 RecyclerView.ViewHolder 를 상속해야 한다
    //binding 메소드에서 참여하게 될 화면객체들을 멤버변수로 가진다.
    //binding  시점에서 이 ViewHolder가 가진 상세 멤버변수 화면컨트롤들에 아파트 데이터 객체인 apartListItem 의 데이터를 특정위치에 넣는다.
    public static class ApartListViewHolder extends RecyclerView.ViewHolder
    {
        public ApartFavoriteListItem apartListItem;
        public ImageView iv_image;
        public TextView tv_Addr;
        public TextView tv_ApartName;
        public TextView tv_ConstructionName;
        public TextView tv_ApartInfo;
        public CheckBox chk_select;

        /**
         * This must be the ApartFavoriteListActivity, because the checkbox listener casts it to
         * that type.
         */
        public Context context;

        //progress bar
        public ProgressBar wait_imageloading_progressbar;

        public ApartListViewHolder(View itemView)
        {
            super(itemView);
            tv_Addr = itemView.findViewById(R.id.tv_Addr);
            tv_ApartName = itemView.findViewById(R.id.tv_ApartName);
            tv_ConstructionName = itemView.findViewById(R.id.tv_ConstructionName);
            tv_ApartInfo = itemView.findViewById(R.id.tv_ApartInfo);
            iv_image = itemView.findViewById(R.id.iv_image);
            chk_select = itemView.findViewById(R.id.chk_Select);
            wait_imageloading_progressbar = itemView.findViewById(R.id.wait_imageLoading_progress);

            // The click reads the item bound last, so the detail screen gets that apartment's name
            // as TITLE and its code as CODE.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(v.getContext(), ApartDetailActivity.class);
                    intent.putExtra("TITLE", apartListItem.getApartName());
                    intent.putExtra("CODE", apartListItem.getApartCode());
                    v.getContext().startActivity(intent);
                }
            });

            // This also fires when onBindViewHolder calls setChecked, so binding a row passes that
            // row's selection to SetCheckBoxAllValue as well.
            chk_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if (buttonView.getId() == R.id.chk_Select)
                    {
                        if (isChecked)
                        {
                            apartListItem.setSelected(true);
                            ((ApartFavoriteListActivity)context).SetCheckBoxAllValue(true);
                        }
                        else
                        {
                            apartListItem.setSelected(false);
                            ((ApartFavoriteListActivity)context).SetCheckBoxAllValue(false);
                        }
                    }
                }
            });
        }
    }
}
