/*
 * Shows a member's saved addresses as a list in which one row is marked with a focus icon, and
 * gives each row edit and delete buttons. Until setChoiceAddress picks an index, the marked rows
 * are the addresses whose is_default equals 1; after that, only the row at mChoice is marked.
 * Editing opens EditAddressActivity with the address passed as JSON. Deleting asks for
 * confirmation and calls the server; on success it removes the row locally and shifts mChoice so
 * that it keeps pointing at the same address.
 */
package com.torrato.aomeijia.cartModule.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.cartModule.ui.EditAddressActivity;
import com.torrato.aomeijia.foundation.activity.BaseActivity;
import com.torrato.aomeijia.foundation.common.utils.ToastUtil;
import com.torrato.aomeijia.model.AddressModel;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.MemberModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.system.DatasStore;

import java.util.List;

public class ChioceAddressAdapter extends ArrayAdapter<AddressModel>
{
	private BaseActivity context;
	/**
	 * -1 means no row has been chosen, so the is_default flag decides which row is marked.
	 */
	private int mChoice = -1;
	private LayoutInflater mInflater;

	public ChioceAddressAdapter(BaseActivity context,
			List<AddressModel> objects)
	{
		super(context, 0, objects);
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * index is a row position, and -1 returns to marking by the default flag; the redraw makes the
	 * icons match the new choice.
	 */
	public void setChoiceAddress(int index)
	{
		mChoice = index;
		notifyDataSetChanged();
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		final AddressModel area = getItem(position);
		if (convertView == null)
		{
			convertView = mInflater.inflate(
					R.layout.tht_tab_c_address_chioce_address, null);
			Holder holder = new Holder();
			holder.icon = (ImageView) convertView.findViewById(R.id.pic_icon);
			holder.name = (TextView) convertView.findViewById(R.id.addr_name);
			holder.phone = (TextView) convertView.findViewById(R.id.addr_phone);
			holder.address = (TextView) convertView
					.findViewById(R.id.addr_address);
			holder.editor = (ImageView) convertView
					.findViewById(R.id.addr_editor);
			holder.delete = (ImageView) convertView
					.findViewById(R.id.addr_delete);
			convertView.setTag(holder);
		}
		Holder holder = (Holder) convertView.getTag();
		// Each branch sets the icon in both cases, because a recycled row would otherwise keep the
		// icon of the row it last showed.
		if (mChoice == -1)
		{
			if (1 == area.is_default)
			{
				holder.icon.setBackgroundResource(R.drawable.goods_select_focus);
			} else
			{
				holder.icon
						.setBackgroundResource(R.drawable.goods_select_normal);
			}
		} else
		{
			if (mChoice == position)
			{
				holder.icon.setBackgroundResource(R.drawable.goods_select_focus);
			} else
			{
				holder.icon
						.setBackgroundResource(R.drawable.goods_select_normal);
			}
		}

		holder.name.setText(area.true_name);
		holder.phone.setText(area.mob_phone);
		holder.address.setText("收货地址: " + area.area_info + area.address);

		// Listeners are set again on each bind so that a recycled row's buttons act on the address
		// now shown, which is captured as the final area.
		holder.editor.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent inte = new Intent(context, EditAddressActivity.class);
				inte.putExtra("edit", area.toJson());
				context.startActivity(inte);
			}
		});
		holder.delete.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				showDialog(area);
			}
		});
		return convertView;
	}

	class Holder
	{
		ImageView icon;
		TextView name;
		TextView phone;
		TextView address;
		ImageView editor;
		ImageView delete;
	}

	/**
	 * Asks the user to confirm, then deletes the address on the server under the current member's
	 * key. StartOp shows a loading indicator; the successful and failed callbacks hide it, and
	 * failed shows the server's error message as a toast.
	 */
	protected void showDialog(final AddressModel area)
	{
		final AlertDialog alertDialog = new AlertDialog.Builder(context)
				.create();
		alertDialog.setTitle("删除");
		alertDialog.setMessage("您确定删除？");
		alertDialog.setButton("确定", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface arg0, int arg1)
			{
				new AddressModel().address_del(DatasStore.getCurMember().key,
						area.address_id, new BaseModel.BaseModelIB()
						{
							public void successful(Object id)
							{
								context.hideLoading();
								// The position is looked up before remove, while the address is
								// still in the adapter.
								int removed = ChioceAddressAdapter.this.getPosition(area);
								if (mChoice != -1 && removed != -1)
								{
									// Example with mChoice 3: removing row 1 makes it 2, removing
									// row 3 makes it -1 (back to the default flag), and removing
									// row 5 leaves it at 3.
									mChoice = (removed == mChoice) ? -1 : (removed < mChoice ? mChoice - 1 : mChoice);
								}
								ChioceAddressAdapter.this.remove(area);
								ChioceAddressAdapter.this.notifyDataSetChanged();
								alertDialog.dismiss();
							}

							public void failed(ResultsModel model)
							{
								context.hideLoading();
								ToastUtil.showToast(model.getErrorMsg());
							}

							public void StartOp()
							{
								context.showLoading("正在删除...");
							}
						});
			}
		});

		alertDialog.setButton2("取消", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}
}
