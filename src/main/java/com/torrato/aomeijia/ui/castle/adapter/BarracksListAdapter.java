/*
 * Feeds a vertical list in which each row holds a horizontal list of units, and turns a tap on a
 * unit into a detail popup and a decompose flow. getView binds each row's background, image and
 * inner adapter. A tap on an inner item, once the user is logged in, asks memberModel.soldier_info
 * for details and shows a popup centered on the tapped view. The popup's red button sends
 * soldier_decompose, lowers the local count and swaps in a popup listing the returned materials.
 * All rows share the popup view fields and the single mPopupWindow, and the activity window is
 * dimmed while a popup shows.
 */
package com.torrato.aomeijia.ui.castle.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dd.ShadowLayout;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.widgets.AmountView;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.ArmsModel;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MaterialModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.castle.horizontalListView.HorizontalListView;
import com.torrato.aomeijia.ui.lgoin.LoginActivity;
import com.torrato.aomeijia.ui.widget.GlideCircleTransform;

import java.util.ArrayList;

public class BarracksListAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this with the caller's list reference, so the adapter reads and
	 * counts the caller's list directly.
	 */
	private ArrayList<ArmsModel> mArmsModel = new ArrayList<ArmsModel>();
	Activity mContext;
	private LayoutInflater mInflater;
	/**
	 * At most one popup is kept here; each show path dismisses and nulls the previous one before
	 * building the next.
	 */
	private PopupWindow mPopupWindow;
	/**
	 * These popup views are rebound on every tap, so async callbacks write into whichever views
	 * were inflated most recently.
	 */
	private TextView text11, text21, text31, text41, LevelTv, nunTextTv1,
	nunTextTv2, nunTextTv3, nunTextTv4;
	private AmountView numAv;
	private String key;
	/**
	 * Created lazily on the first tap and then reused for both the detail and decompose requests.
	 */
	private MemberModel memberModel;
	private ImageView cardBackIv, cardIv, Iv2, Iv3, imageIv1,
	imageIv2, imageIv3, imageIv4;
	private ShadowLayout cv4;
	private CardView cd3;
	private TextView countryNameTv;
	private Button upgradeBtn, fenjieBtn;
	private View popupView;
	private RelativeLayout popupRl;
	private ImageView Iv5, Iv4;

	/**
	 * Maps a level to its badge, with index 0 as the fallback for levels outside 1 to 18. For
	 * example, level 7 gives icon_lv7, while level 0 or 19 falls to index 0, which holds icon_lv1.
	 */
	private int[] icon_lvDrawable = {
	                         /** 0 **/
	                         R.drawable.icon_lv1,
	                         /** 1 **/
	                         R.drawable.icon_lv1, R.drawable.icon_lv2,
	                         R.drawable.icon_lv3, R.drawable.icon_lv4,
	                         R.drawable.icon_lv5, R.drawable.icon_lv6,
	                         R.drawable.icon_lv7, R.drawable.icon_lv8,
	                         R.drawable.icon_lv9, R.drawable.icon_lv10,
	                         R.drawable.icon_lv11, R.drawable.icon_lv12,
	                         R.drawable.icon_lv13, R.drawable.icon_lv14,
	                         R.drawable.icon_lv15, R.drawable.icon_lv16,
	                         R.drawable.icon_lv17, R.drawable.icon_lv18,  };


	/**
	 * Kept in the row's tag so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		public HorizontalListView horizontalListView;
		public ImageView monsterIv;
		public TextView countryNameTv;
		public ImageView backIv;
	}

	public BarracksListAdapter(Activity context, ArrayList<ArmsModel> mmList) {
		mContext = context;
		mArmsModel = mmList;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mArmsModel.size();
	}

	@Override
	public Object getItem(int position) {
		return mArmsModel.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when rows are removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row brings its holder from the tag; a new row is inflated and tagged once.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.barracks_lv_item, null);
			holder.horizontalListView = (HorizontalListView) convertView.findViewById(R.id.horizontalListView);
			holder.monsterIv = (ImageView) convertView.findViewById(R.id.monsterIv);
			holder.countryNameTv = (TextView) convertView.findViewById(R.id.countryNameTv);
			holder.backIv = (ImageView) convertView.findViewById(R.id.backIv);
			convertView.setTag(holder);
		}
		// With a single row, position 0 is also the last, and this first branch wins, so that row
		// gets back1.
		if (position == 0) {  // 第一张牌
			holder.backIv.setBackgroundResource(R.drawable.back1);
		} else if (position == mArmsModel.size() - 1) {// 最后一张牌
			holder.backIv.setBackgroundResource(R.drawable.back3);
		} else {		   // 中间牌   
			holder.backIv.setBackgroundResource(R.drawable.back2);
		}
		final ArmsModel armsModel = mArmsModel.get(position);
		// A fresh inner adapter is built on every bind, recycled rows included, so the inner list
		// always shows this row's arms_list. Being final, it is the adapter the click and
		// decompose callbacks refresh.
		final HorizontalBarracksAdapter mAdapter = new HorizontalBarracksAdapter(mContext,armsModel.arms_list);
		holder.horizontalListView.setAdapter(mAdapter);
		Glide.with(mContext).load(armsModel.arms_quan_image).into(holder.monsterIv);
		holder.horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {

				// Kept so the popup can be anchored to the tapped view after the async callbacks
				// return.
				final View mView = view ;
				popupView = mInflater.inflate(R.layout.layout_barracks_popupwindow, null);
				popupRl = (RelativeLayout) popupView.findViewById(R.id.popupRl);
				cardBackIv = (ImageView) popupView.findViewById(R.id.cardBackIv);
				cardIv = (ImageView) popupView.findViewById(R.id.cardIv);
				countryNameTv = (TextView) popupView.findViewById(R.id.countryNameTv);
				LevelTv = (TextView) popupView.findViewById(R.id.LevelTv);
				text11 = (TextView) popupView.findViewById(R.id.text11);
				text21 = (TextView) popupView.findViewById(R.id.text21);
				text31 = (TextView) popupView.findViewById(R.id.text31);
				text41 = (TextView) popupView.findViewById(R.id.text41);
				Iv5 = (ImageView) popupView.findViewById(R.id.Iv5);
				Iv4 = (ImageView) popupView.findViewById(R.id.Iv4);
				Iv2 = (ImageView) popupView.findViewById(R.id.Iv2);
				Iv3 = (ImageView) popupView.findViewById(R.id.Iv3);
				cv4 = (ShadowLayout) popupView.findViewById(R.id.cv3);
				numAv = (AmountView) popupView.findViewById(R.id.numAv);
				upgradeBtn = (Button) popupView.findViewById(R.id.upgradeBtn);

				// This local shadows the outer list field and is the tapped inner item; the
				// decompose callback lowers its num.
				final ArmsModel mArmsModel = (ArmsModel) mAdapter.getItem(position);
				// The picker is handed the item's owned count before any request is sent.
				numAv.setGoods_storage(mArmsModel.num);
				if (memberModel == null) {
					memberModel = new MemberModel();
				}
				// Without a login no request is sent; the login screen opens instead.
				if (DatasStore.isLogin()) {
					key = DatasStore.getCurMember().key;
				} else {
					ToastUtil.showToast("请先登录后在回到此页面!");
					LoginActivity.jumpActivity(mContext);
					return;
				}
				// The request carries the member key and the item's id and level. On success the
				// result arrives as an ArmsModel; a failure only shows a toast.
				memberModel.soldier_info(key,mArmsModel.arms_id,mArmsModel.arms_level,new BaseModel.BaseModelIB() {

					@Override
					public void successful(Object object) {
						final ArmsModel am = (ArmsModel) object;
						// Loaded as a bitmap so it can become cardBackIv's background, leaving
						// cardIv free for the unit image.
						Glide.with(mContext).load(am.country_soldier_bg_img).asBitmap().into(new SimpleTarget<Bitmap>() {

							@Override
							public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
								cardBackIv.setBackgroundDrawable(new BitmapDrawable(resource));
							}
						});
						Glide.with(mContext).load(am.arms_quan_image).into(cardIv);

						countryNameTv.setText(am.arms_name);
						LevelTv.setText("Lv. " + am.arms_level);
						text11.setText(am.fight_num + "");
						text21.setText(am.hp + "");
						text31.setText(am.attack + "");
						text41.setText(am.def + "");
						// The loop below walks a local copy of the server's material list.
						ArrayList<MaterialModel> meterial_list = new ArrayList<MaterialModel>();
						meterial_list.clear();
						meterial_list.addAll(am.meterial_list);

						// With three or fewer materials the fourth slot is hidden but keeps its
						// space (INVISIBLE, not GONE); with four or more it shows as laid out.
						if (3 >= meterial_list.size()) {
							cv4.setVisibility(View.INVISIBLE);
						}

						// Each material goes by met_type: 2, 3 and 4 fill Iv2, Iv3 and Iv4 with
						// circle-cropped images, 5 puts a level badge over a loaded background in
						// Iv5, and other types are skipped. A later entry of the same type
						// overwrites an earlier one.
						for (int i = 0; i < meterial_list.size(); i++) {
							MaterialModel mMaterialModel = meterial_list.get(i);
							int met_type = mMaterialModel.met_type;
							if (met_type == 2) {
								Glide.with(mContext).load(mMaterialModel.met_image).transform(new GlideCircleTransform(mContext)).into(Iv2);
							} else if (met_type == 3) {
								Glide.with(mContext).load(mMaterialModel.met_image).transform(new GlideCircleTransform(mContext)).into(Iv3);
							} else if (met_type == 4) {
								Glide.with(mContext).load(mMaterialModel.met_image).transform(new GlideCircleTransform(mContext)).into(Iv4);
							} else if (met_type == 5) {
								int tempLv = mMaterialModel.monster_level;
								Glide.with(mContext).load(mMaterialModel.monster_level_bg_img2).asBitmap().into(new SimpleTarget<Bitmap>() {

									@Override
									public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
										Iv5.setBackgroundDrawable(new BitmapDrawable(resource));
									}
								});
								// The level is clamped into the table, e.g. a level of 12 shows
								// icon_lv12 and a level of 25 shows index 0.
								Iv5.setImageResource(icon_lvDrawable[(tempLv > 0 && tempLv <= 18) ? tempLv : 0]);
							}
						}

						// The same button is relabelled and turned red so it starts the decompose
						// request.
						upgradeBtn.setText("分解");
						upgradeBtn.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_custom_btn_bg_red));
						upgradeBtn.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Read when the button is tapped, and never below 1.
								final int amNum = numAv.getCurrent() > 0 ? numAv.getCurrent() : 1;
								// On success the callback receives the materials the decompose
								// yielded, as a list of MaterialModel.
								memberModel.soldier_decompose(key,am.arms_id,amNum,am.arms_level,new BaseModel.BaseModelIB() {

									@Override
									public void successful(Object object) {

										// The local count drops by the decomposed amount. At zero
										// the entry leaves the row's list, and the inner list is redrawn.
										mArmsModel.num = mArmsModel.num-amNum;
										// For example, num 3 with amNum 2 leaves 1 and the entry
										// stays, while amNum 3 leaves 0 and the entry is removed.
										if(mArmsModel.num<=0){
											armsModel.arms_list.remove(mArmsModel);
										}
										mAdapter.notifyDataSetChanged();

										ArrayList<MaterialModel> mmList = (ArrayList<MaterialModel>) object;
										// The popupView field now points at the result layout,
										// which the next PopupWindow wraps.
										popupView = mInflater.inflate(R.layout.layout_barracks_fenjie_popup, null);
										imageIv1 = (ImageView) popupView.findViewById(R.id.imageIv1);
										imageIv2 = (ImageView) popupView.findViewById(R.id.imageIv2);
										imageIv3 = (ImageView) popupView.findViewById(R.id.imageIv3);
										imageIv4 = (ImageView) popupView.findViewById(R.id.imageIv4);
										cd3 = (CardView) popupView.findViewById(R.id.cd3);
										nunTextTv1 = (TextView) popupView.findViewById(R.id.nunTextTv1);
										nunTextTv2 = (TextView) popupView.findViewById(R.id.nunTextTv2);
										nunTextTv3 = (TextView) popupView.findViewById(R.id.nunTextTv3);
										nunTextTv4 = (TextView) popupView.findViewById(R.id.nunTextTv4);
										fenjieBtn = (Button) popupView.findViewById(R.id.fenjieBtn);
										fenjieBtn.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												mPopupWindow.dismiss();
											}
										});

										// The same three-or-fewer rule hides the fourth result
										// slot.
										if (3 >= mmList.size()) {
											cd3.setVisibility(View.INVISIBLE);
										}
										// The slot order here differs from the detail popup: type
										// 5 goes to imageIv1, 4 to imageIv2, 2 to imageIv3 and 3
										// to imageIv4, each with an xN count label.
										for (int i = 0; i < mmList.size(); i++) {
											MaterialModel mmModel = mmList.get(i);

											int tempType = mmModel.met_type;
											if (tempType == 5) {
												int tempLv = mmModel.monster_level;
												Glide.with(mContext).load(mmModel.monster_level_bg_img2).asBitmap().into(new SimpleTarget<Bitmap>() {

													@Override
													public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
														imageIv1.setBackgroundDrawable(new BitmapDrawable(resource));
													}
												});

												imageIv1.setImageResource(icon_lvDrawable[(tempLv > 0 && tempLv <= 18) ? tempLv : 0]);
												nunTextTv1.setText("x" + mmModel.num);
											} else if (tempType == 4) {
												Glide.with(mContext).load(mmModel.met_image).transform(new GlideCircleTransform(mContext)).into(imageIv2);
												nunTextTv2.setText("x" + mmModel.num);
											} else if (tempType == 2) {
												Glide.with(mContext).load(mmModel.met_image).transform(new GlideCircleTransform(mContext)).into(imageIv3);
												nunTextTv3.setText("x" + mmModel.num);
											} else if (tempType == 3) {
												Glide.with(mContext).load(mmModel.met_image).transform(new GlideCircleTransform(mContext)).into(imageIv4);
												nunTextTv4.setText("x" + mmModel.num);
											}
										}
										// Dismissing the old popup fires its listener and restores
										// full alpha before the new popup dims the window to 0.6
										// again.
										if (mPopupWindow != null) {
											mPopupWindow.dismiss();
											mPopupWindow = null;
										}
										// Focusable is set to true, so the popup takes input while
										// it shows.
										mPopupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
										mPopupWindow.setTouchable(true);
										mPopupWindow.setOutsideTouchable(true);
										// Outside touches close the popup only with a background
										// drawable, so one is set from a null bitmap.
										mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
										backgroundAlpha(0.6f);
										mPopupWindow.setOnDismissListener(new poponDismissListener());
										mPopupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
									}

									@Override
									public void failed(ResultsModel resultsModel) {
										ToastUtil.showToast(resultsModel.getErrorMsg());
									}

									@Override
									public void StartOp() {
										mPopupWindow.dismiss();

									}
								});
							}

						});

						// A tap on the popup's root layout closes it, and the dismiss listener
						// then undims the window.
						popupRl.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (mPopupWindow != null) {
									mPopupWindow.dismiss();
								}
							}
						});

						// The detail popup follows the same dismiss-then-create order as the
						// result popup.
						if (mPopupWindow != null) {
							mPopupWindow.dismiss();
							mPopupWindow = null;
						}
						mPopupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
						mPopupWindow.setTouchable(true);
						mPopupWindow.setOutsideTouchable(true);
						mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
						backgroundAlpha(0.6f);
						mPopupWindow.setOnDismissListener(new poponDismissListener());
						mPopupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
					}

					@Override
					public void failed(ResultsModel resultsModel) {
						ToastUtil.showToast(resultsModel.getErrorMsg());
					}

					// The detail request has no start action.
					@Override
					public void StartOp() {
					}
				});
			}
		});
		return convertView;
	}

	/**
	 * The alpha applies to the whole activity window: 0.6 while a popup shows and 1 after it
	 * closes.
	 */
	public void backgroundAlpha(float bgAlpha) {
		LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mContext.getWindow().setAttributes(lp);
	}

	/**
	 * Every popup gets its own instance, so any dismissal restores full brightness, whether by
	 * button, outside tap or replacement.
	 */
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}
}
