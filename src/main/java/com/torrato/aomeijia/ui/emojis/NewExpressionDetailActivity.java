/*
 * Shows one expression from an emoticon set: a large preview with its name and tag, a favorite
 * toggle, a share button, and a grid of all the expressions in the set. It is started through
 * jumpActivity with a set id and an expression id. onCreate reads both ids, then requests the
 * set's details using the current member's key. When the data arrives, setDatas picks the
 * expression that matches the id, renders it and builds the grid. Tapping a grid cell moves the
 * isSelected flag to that cell and refreshes the preview and the favorite icon. The share and
 * favorite actions both read the current expressionModel.
 */
package com.torrato.aomeijia.ui.emojis;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapter;
import com.torrato.aomeijia.cartModule.adapter.CommonListAdapterViewHolder;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.UmengShareUtils;
import com.torrato.aomeijia.foundation.common.utils.DpUtil;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.EmoticonModel;
import com.torrato.aomeijia.model.ExpressionModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.byself.view.CustomDialog;
import com.torrato.aomeijia.ui.lgoin.BindingAccountActivity;

import org.droidparts.annotation.inject.InjectView;

public class NewExpressionDetailActivity extends BaseActivity implements View.OnClickListener
{
	//用于适配
	private final static int dp_1 = DpUtil.dip2px(1);
	/**
	 * Intent extra keys. jumpActivity writes them and initIntent reads them, so the two must stay
	 * in sync.
	 */
	private final static String EXTRA_MOTION_ID = "extra_motion_id";
	private final static String EXTRA_EXPRESSION_ID = "extra_expression_id";

	/**
	 * A value of 0 in either id is treated as missing.
	 */
	private int motion_id, expression_id;
	/**
	 * emoticonModel is null until the detail request succeeds. expressionModel stays null until
	 * setDatas picks an entry, and the share and favorite actions check for that.
	 */
	private EmoticonModel emoticonModel;
	private ExpressionModel expressionModel;

	@InjectView(id = R.id.backIv, click = true)
	ImageView backIv;
	@InjectView(id = R.id.shareIv, click = true)
	ImageView shareIv;

	@InjectView(id = R.id.expressionSdv)
	SimpleDraweeView expressionSdv;
	@InjectView(id = R.id.nameTv)
	TextView nameTv;
	@InjectView(id = R.id.collectionIv, click = true)
	ImageView collectionIv;
	@InjectView(id = R.id.contentTv)
	TextView contentTv;

	@InjectView(id = R.id.expressionGv)
	GridView expressionGv;


	private CommonListAdapter adapter;

	@Override
	protected View onCreateContentView()
	{
		return inflateContentView(R.layout.activity_newexpressiondetail);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The order matters: initData's request needs motion_id, which initIntent reads from the
		// intent.
		initIntent();
		initView();
		initData();
	}

	//传进来的intent
	private void initIntent()
	{
		motion_id = getIntent().getIntExtra(EXTRA_MOTION_ID, 0);
		expression_id = getIntent().getIntExtra(EXTRA_EXPRESSION_ID, 0);
		// getIntExtra returns the default 0 when an extra is absent, so a launch that did not go
		// through jumpActivity ends up here.
		if ((0 == motion_id) || (0 == expression_id))
		{
			ToastUtil.showToast("未获取到表情信息, 请稍后重试");
			finish();
			return;
		}
	}

	private void initView()
	{

	}

	//获取数据
	private void initData()
	{
		// The request sends only motion_id. expression_id is used afterwards, in setDatas, to pick
		// one entry from the returned list.
		new MemberModel().emoticon_info(DatasStore.getCurMember().key, motion_id, new BaseModel.BaseModelIB()
		{
			@Override
			public void StartOp()
			{
				showLoading();
			}

			@Override
			public void successful(Object o)
			{
				// A null result, or one that is not an EmoticonModel, only shows a toast and fills
				// no view.
				if ((null == o) || !(o instanceof EmoticonModel))
				{
					ToastUtil.showToast("获取数据错误, 请稍后重试");
					return;
				}
				emoticonModel = (EmoticonModel) o;
				setDatas();
				hideLoading();
			}

			@Override
			public void failed(ResultsModel resultsModel)
			{
				hideLoading();
				ToastUtil.showToast(resultsModel.getErrorMsg());
			}
		});
	}

	private void setDatas()
	{
		// With no expressions there is nothing to select or show, so the preview and the grid stay
		// empty.
		if ((null == emoticonModel.expression) || emoticonModel.expression.isEmpty())
		{
			ToastUtil.showToast("未获取到表情列表");
			return;
		}
		//查找对象
		for (int i = 0; i < emoticonModel.expression.size(); i++)
		{
			// Linear scan by id, where the first match wins. The match is marked selected so its
			// grid cell draws the highlight, and the favorite icon is set from it. For example,
			// ids [5, 8, 9] with expression_id 8 select index 1.
			if (expression_id == emoticonModel.expression.get(i).expression_id)
			{
				expressionModel = emoticonModel.expression.get(i);
				expressionModel.isSelected = true;
				updateCollection(expressionModel);
				break;
			}
		}

		// No id matched, so the first entry is shown in the preview instead.
		if (null == expressionModel)
		{
			expressionModel = emoticonModel.expression.get(0);
		}

		//设置表情
		updateSimpleDraweeView(expressionModel);

		//表情列表 Adapter
		adapter = new CommonListAdapter<ExpressionModel>(this,
				R.layout.item_newemojisdetail_gv, emoticonModel.expression)
		{
			@Override
			public void convert(CommonListAdapterViewHolder holder,
								ExpressionModel expressionModel, int position)
			{
				SimpleDraweeView sdv = (SimpleDraweeView) holder.findViewById(R.id.mojisSdv);
				String imageUrl = expressionModel.expression_images;
				// Only URLs ending in .gif go through a Fresco controller with auto-play, so the
				// animation runs. Everything else, including an empty URL, is handed to Glide.
				if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(".gif"))
				{
					PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
					DraweeController dc = controller.setUri(imageUrl)
							.setOldController(sdv.getController()).setAutoPlayAnimations(true).build();
					sdv.setController(dc);
				} else
				{
					Glide.with((Context) NewExpressionDetailActivity.this.mContext).load(imageUrl).into(sdv);
				}
				// Selected cells get the highlight background plus 1dp padding, so the highlight
				// shows as a border. Other cells reset both values, because convertView may be a
				// recycled cell that was previously selected.
				if (expressionModel.isSelected)
				{
					//选中
					sdv.setBackgroundResource(R.drawable.shape_newexpression_gv_bg);
					sdv.setPadding(dp_1, dp_1, dp_1, dp_1);

				} else
				{
					sdv.setBackgroundResource(0);
					sdv.setPadding(0, 0, 0, 0);
				}
				holder.setText(R.id.nameTv, expressionModel.expression_name);
			}
		};
		expressionGv.setAdapter(adapter);
		expressionGv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Single selection: every flag is cleared before the tapped entry is set.
				// notifyDataSetChanged then redraws the highlight, and the preview and favorite
				// icon follow the new entry.
				expressionModel = emoticonModel.expression.get(position);
				//更新
				for (int i = 0; i < emoticonModel.expression.size(); i++)
				{
					emoticonModel.expression.get(i).isSelected = false;
				}
				expressionModel.isSelected = true;
				updateCollection(expressionModel);
				updateSimpleDraweeView(expressionModel);
				if (null != adapter)
				{
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.backIv:
				finish();
				break;
			case R.id.collectionIv:
				MemberModel model = DatasStore.getCurMember();
				// For a member whose istourist is 0 or 2, a binding prompt is shown and no
				// favorite request is sent.
				if (0 == model.istourist || 2 == model.istourist)
				{
					new CustomDialog(this)
							.setMessage("您还未绑定手机号")
							.setPositiveButton("绑定", new DialogInterface.OnDismissListener()
							{
								@Override
								public void onDismiss(DialogInterface dialog)
								{
									// The positive button opens the account-binding screen, then
									// closes the dialog.
									BindingAccountActivity.jumpActivity(mContext);
									dialog.dismiss();
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnDismissListener()
							{
								@Override
								public void onDismiss(DialogInterface dialog)
								{
									dialog.dismiss();
								}
							}).show();
					return;
				}
				collection();
				break;
			case R.id.shareIv:
				if (null == expressionModel)
				{
					ToastUtil.showToast("未获取到表情信息");
					return;
				}
				// Shares whichever expression was last matched in setDatas or last tapped in the
				// grid.
				new UmengShareUtils(this).share(expressionModel);
				break;
		}
	}

	//注意收藏逻辑
	private void collection()
	{
		// Toggles the favorite state of the current expression. An isMFavorite of 0 sends an add
		// request; any other value sends a delete request.
		if (null == expressionModel)
		{
			ToastUtil.showToast("未获取到表情信息");
			return;
		}
		//收藏
		if (0 == expressionModel.isMFavorite)
		{
			// The add call takes the id as an int, while the delete call below takes it as a
			// string. Both calls pass the same type literal.
			new MemberModel().member_collection_add(DatasStore.getCurMember().key, "expresstion"
					, expressionModel.expression_id, new BaseModel.BaseModelIB()
			{
				@Override
				public void StartOp()
				{
					showLoading();
				}

				@Override
				public void successful(Object o)
				{
					// The local flag and the icon change only after the server confirms, so a
					// failed request leaves both as they were.
					expressionModel.isMFavorite = 1;
					updateCollection(expressionModel);
					hideLoading();
					ToastUtil.showToast("收藏成功");
				}

				@Override
				public void failed(ResultsModel resultsModel)
				{
					hideLoading();
					ToastUtil.showToast(resultsModel.getErrorMsg());
				}
			});
			//取消收藏
		} else
		{
			new MemberModel().member_collection_del(DatasStore.getCurMember().key
					, Integer.toString(expressionModel.expression_id), "expresstion", new BaseModel.BaseModelIB()
			{
				@Override
				public void StartOp()
				{
					showLoading();
				}

				@Override
				public void successful(Object o)
				{
					expressionModel.isMFavorite = 0;
					updateCollection(expressionModel);
					hideLoading();
					ToastUtil.showToast("已取消");
				}

				@Override
				public void failed(ResultsModel resultsModel)
				{
					hideLoading();
					ToastUtil.showToast(resultsModel.getErrorMsg());
				}
			});
		}
	}


	/**
	 * Refreshes the large preview, name and tag for the given entry, using the same .gif-or-Glide
	 * split as the grid cells. setOldController lets Fresco reuse the previous controller instead
	 * of starting from scratch each time.
	 */
	private void updateSimpleDraweeView(ExpressionModel model)
	{
		//更新表情图
		String imageUrl = model.expression_images;
		if (!TextUtils.isEmpty(imageUrl) && imageUrl.endsWith(".gif"))
		{
			PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
			DraweeController dc = controller.setUri(imageUrl).setOldController(expressionSdv.getController())
					.setAutoPlayAnimations(true).build();
			expressionSdv.setController(dc);
		} else
		{
			Glide.with(mContext).load(imageUrl).into(expressionSdv);
		}
		nameTv.setText(model.expression_name);
		contentTv.setText(model.expression_tag);
	}

	/**
	 * Shows the focused icon only when isMFavorite is exactly 1. A null model leaves the icon
	 * unchanged.
	 */
	private void updateCollection(ExpressionModel model)
	{
		if (null != model)
		{
			if (1 == model.isMFavorite)
			{
				collectionIv.setImageResource(R.drawable.goods_enshrine_focus);
			} else
			{
				collectionIv.setImageResource(R.drawable.goods_enshrine_normal);
			}
		}
	}

	/**
	 * Entry point for this screen. Both ids must be non-zero, or initIntent closes the screen.
	 */
	public static void jumpActivity(Context con, int motion_id, int expression_id)
	{
		Intent intent = new Intent(con, NewExpressionDetailActivity.class);
		intent.putExtra(EXTRA_MOTION_ID, motion_id);
		intent.putExtra(EXTRA_EXPRESSION_ID, expression_id);
		con.startActivity(intent);
	}
}
