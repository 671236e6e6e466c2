/*
 * Shows one picture book's cover, name, description, update state and page grid, and lets the user
 * favorite, unfavorite or share it. onCreate takes the book id from the launching intent, loads
 * the last read page, starts the info request and works out the grid cell width. When the request
 * succeeds, its reply fills the views and builds the grid adapter. isMFavorite is shared by that
 * reply, the click handler and both favorite requests, and it decides which request a tap sends.
 * Coming back to the screen refreshes the last read page in the adapter.
 */
package com.torrato.aomeijia.ui.pictureBook;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.UmengShareUtils;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.LogUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.PictureBookImagesModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.view.CustomDialog;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;
import com.torrato.aomeijia.ui.pictureBook.adapter.PbiAdapter;
import com.umeng.socialize.UMShareAPI;

public class PicuterBookIntroduce extends BaseActivity implements View.OnClickListener{

	@Bind(R.id.bookNameTv)
	TextView bookNameTv;
	@Bind(R.id.bookIntroduceTv)
	TextView bookIntroduceTv;
	@Bind(R.id.bookUpdateTv)
	TextView bookUpdateTv;
	@Bind(R.id.pbEnshrineIv)
	ImageView pbEnshrineIv;
	@Bind(R.id.pbShareIv)
	ImageView pbShareIv;
	@Bind(R.id.gview)
	GridView gview;
	@Bind(R.id.pb_coversIV) ImageView pbCoversIV;
	@Bind(R.id.pbiBackIv)
	ImageView pbiBackIv;

	/**
	 * Reply of the info request; it stays null until the request succeeds, so any code that reads
	 * it earlier must allow for null.
	 */
	private PictureBookImagesModel pbim;
	/**
	 * Grid cell width in dp, set by getItemWidth and handed to the adapter.
	 */
	private int itemWidth;

	private int pb_id;
	/**
	 * Favorite requests always name this as a book, identified by its pb_id.
	 */
	private String collectionType;
	private int collectionID;
	/**
	 * 1 when the current member has favorited the book, any other value otherwise; set from the
	 * reply and changed by the two favorite requests.
	 */
	private int isMFavorite;
	private int pageRead;
	private PbiAdapter pbiAdapter;

	@Override
	protected View onCreateContentView() {
		return this.inflateContentView(R.layout.activity_picuter_book_introduce);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Falls back to book 1 when the intent carries no pb_id; jumpActivity writes this key.
		pb_id = getIntent().getIntExtra("pb_id", 1);
		collectionType = "book";
		collectionID = pb_id;

		pageRead = DatasStore.getPictureBookHistoryPage(pb_id);
		initData();

		getItemWidth();

		pbiBackIv.setOnClickListener(this);
		pbShareIv.setOnClickListener(this);
		pbEnshrineIv.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

	}

	public void getItemWidth(){
		WindowManager wm = this.getWindowManager();
		int width = DpUtil.px2dip(wm.getDefaultDisplay().getWidth());

		// Four cells share the screen width less 70 dp; a 360 dp display gives (360-70)/4 = 72,
		// because integer division drops the half.
		itemWidth = (width-70)/4;
		LogUtil.e("itemWidth="+itemWidth);
	}

	/**
	 * 请求数据
	 */
	private void initData(){
		new MemberModel().picture_book_info(DatasStore.getCurMember().key, pb_id, DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {


			@Override
			public void StartOp() {
				PicuterBookIntroduce.this.showLoading();
			}

			@Override
			public void successful(Object o) {
				// A reply after the screen was left has no views to fill.
				if (isFinishing()) return;
				pbim = (PictureBookImagesModel) o;

				// Glide's ALL strategy caches the cover on disk in both its original and its
				// resized form.
				Glide.with(PicuterBookIntroduce.this).load(pbim.pb_info.pb_covers).diskCacheStrategy(DiskCacheStrategy.ALL).into(pbCoversIV);

				bookNameTv.setText("书名："+pbim.pb_info.pb_name);
				bookIntroduceTv.setText(pbim.pb_info.pb_desc);

				// State 0 means the book is still being updated, shown with the page count of
				// list; any other state marks it finished, in red.
				if(pbim.pb_info.pb_state==0){
					bookUpdateTv.setText("更新至"+pbim.list.size()+"页");
					bookUpdateTv.setTextColor(getResources().getColor(R.color.pbi_update_black));
				}else {
					bookUpdateTv.setText("已完结");
					bookUpdateTv.setTextColor(Color.RED);
				}

				isMFavorite = pbim.isMFavorite;
				if(isMFavorite==1){
					pbEnshrineIv.setImageResource(R.drawable.pb_enshrine_focus);
				}else {
					pbEnshrineIv.setImageResource(R.drawable.pb_enshrine_normal);
				}

				// itemWidth and pageRead are read here, so the adapter gets the values they hold
				// when the reply arrives.
				pbiAdapter = new PbiAdapter(PicuterBookIntroduce.this, pbim.list, itemWidth, pageRead);
				gview.setAdapter(pbiAdapter);

				gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						// Passes the tapped grid position and the whole reply on to the reading
						// screen.
						PictureBookReadActivity.jumpActivity(PicuterBookIntroduce.this, position, pbim);
					}
				});


				PicuterBookIntroduce.this.hideLoading();
			}

			@Override
			public void failed(ResultsModel resultsModel) {
				// Hides the loading view on failure too, so it never stays up after a failed
				// request.
				PicuterBookIntroduce.this.hideLoading();
				ToastUtil.showToast(resultsModel.getErrorMsg());
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.pbiBackIv:
				goBack();
				break;
			case R.id.pbShareIv:
				UmengShareUtils umengShareUtils=new UmengShareUtils(this);
				// Before the info reply arrives pbim is null, and share then gets null instead of
				// book info.
				umengShareUtils.share(pbim == null ? null : pbim.pb_info);
				break;
			case R.id.pbEnshrineIv:
				// Sends removal when the book is already a favorite, and addition otherwise.
				if(this.isMFavorite==1){
					collectionDel(collectionType, collectionID);
				}else {
					collection(collectionType, collectionID);
				}
				break;
		}
	}

	public void collection(String type, int collId){
		MemberModel m = DatasStore.getCurMember();
		// Only members whose istourist is neither 0 nor 2 may add favorites; everyone else gets a
		// dialog asking them to bind a phone number first.
		if (m.istourist != 0 && 2 != m.istourist) {
			new MemberModel().member_collection_add(DatasStore.getCurMember().key, type, collId, new BaseModel.BaseModelIB() {
				@Override
				public void StartOp() {

				}

				@Override
				public void successful(Object o) {
					ToastUtil.showToast("收藏成功...");
					pbEnshrineIv.setImageResource(R.drawable.pb_enshrine_focus);
					// isMFavorite changes only after the server confirms, so the next tap picks
					// the request that matches the server's state.
					isMFavorite = 1;
				}

				@Override
				public void failed(ResultsModel resultsModel) {
					ToastUtil.showToast(resultsModel.getErrorMsg());
				}
			});
		}else {
			new CustomDialog(this).setMessage("您还未绑定手机号").setPositiveButton(
					"绑定",
					new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							// Choosing bind opens BindingAccountActivity and then closes the
							// dialog; cancel only closes it.
							BindingAccountActivity.jumpActivity(mContext);
							dialog.dismiss();
						}
					}).
					setNegativeButton("取消", new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							dialog.dismiss();
						}
					}).show();
		}

	}

	public void collectionDel(String type, int id){
		// Unlike adding, removal sends the id as a string placed before the type, and it does not
		// check istourist.
		new MemberModel().member_collection_del(DatasStore.getCurMember().key, id+"", type, new BaseModel.BaseModelIB() {
			@Override
			public void StartOp() {

			}

			@Override
			public void successful(Object o) {
				ToastUtil.showToast("取消收藏");
				pbEnshrineIv.setImageResource(R.drawable.pb_enshrine_normal);
				isMFavorite = 0;
			}

			@Override
			public void failed(ResultsModel resultsModel) {
				ToastUtil.showToast(resultsModel.getErrorMsg());
			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reading the page again picks up any page saved in DatasStore since the screen was last
		// shown; the adapter does not exist until the info reply arrives, hence the null check.
		pageRead = DatasStore.getPictureBookHistoryPage(pb_id);
		if(pbiAdapter != null){
			pbiAdapter.setpageRead(pageRead);
		}

	}



	/**
	 * Starts this screen for the given book id, under the pb_id key that onCreate reads.
	 */
	public static void jumpActivity(Context context,int pb_id){
		Intent intent = new Intent();
		intent.putExtra("pb_id",pb_id);
		intent.setClass(context, PicuterBookIntroduce.class);
		context.startActivity(intent);
	}
}
