/*
 * Binds a person's enterprise list. Each row shows a four-character text logo on a palette color,
 * the enterprise name, a status badge chosen from the status text, the legal person, registered
 * capital, registration date and a holding summary. buildHoldingText builds the summary from the
 * stake percentage and the person's role names, leaving out LEGAL and INVEST roles. Colors are
 * written into the beans only when notifyDataSetChanged reaches the observer registered in the
 * constructor.
 */
package com.braderex.chaapp.ui.adapter.boss;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.braderex.chaapp.ColorPalette;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BossDetailBean;
import com.braderex.common.ui.BaseHolder;

import java.util.List;

public class CompanyAdapter2 extends RecyclerView.Adapter<BaseHolder> {

	private Context                context;
	private List<BossDetailBean.EnterItem> enterprises;

	public CompanyAdapter2(Context context,
						   @Nullable List<BossDetailBean.EnterItem> enterprises) {
		this.context = context;
		this.enterprises = enterprises;

		registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				assignBgColors();
			}
		});
	}

	private void assignBgColors() {
		if (enterprises == null || enterprises.size() == 0)
			return;

		for (int i = 0; i < enterprises.size(); i++) {
			enterprises.get(i).bgColor = ColorPalette.colors[i % (ColorPalette.colors.length)];
		}
	}

	@NonNull
	@Override
	public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.company_item, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull BaseHolder holder, final int position) {
		BossDetailBean.EnterItem item = enterprises.get(position);

		// logo
		if (!TextUtils.isEmpty(item.orgName) && item.orgName.length() >= 4)
			holder.setText(R.id.logo, item.orgName.substring(0, 4));
		holder.setBackgroundRes(R.id.logo, item.bgColor);

		// 名称
		holder.setText(R.id.name, item.orgName);

		// Status
		String status = item.enterpriseStatus;
		// The status text is matched exactly against seven known values; any other value,
		// including null, gets the same badge as "其他".
		if ("存续".equals(status)) {
			holder.setBackgroundRes(R.id.status, R.mipmap.icon_company_item_renew);
		} else if ("注销".equals(status)) {
			holder.setBackgroundRes(R.id.status, R.mipmap.icon_company_item_logout);
		} else if ("吊销".equals(status)) {
			holder.setBackgroundRes(R.id.status, R.mipmap.icon_company_item_revoke);
		} else if ("迁出".equals(status)) {
			holder.setBackgroundRes(R.id.status, R.mipmap.icon_company_item_moveout);
		} else if ("停业".equals(status)) {
			holder.setBackgroundRes(R.id.status, R.mipmap.icon_company_item_closed);
		} else if ("其他".equals(status)) {
			holder.setBackgroundRes(R.id.status, R.mipmap.icon_company_item_other);
		} else if ("在业".equals(status)) {
			holder.setBackgroundRes(R.id.status, R.mipmap.icon_company_item_employed);
		} else {
			holder.setBackgroundRes(R.id.status, R.mipmap.icon_company_item_other);
		}

		holder.setText(R.id.legal_person, item.legalName);
		holder.setText(R.id.reg_capital, item.regCapital);
		holder.setText(R.id.reg_date, item.regDate);

		holder.setText(R.id.holding_share, buildHoldingText(item.stockPercent, item.roles));
	}

	/**
	 * Collects role names separated by full-width commas, skipping LEGAL and INVEST roles and
	 * roles with empty names. It then picks one of four forms, depending on whether a stake
	 * percentage is present and whether any role remained; a null role list gives empty text.
	 */
	private Spanned buildHoldingText(String stockPercent, List<BossDetailBean.RoleItem> roles) {
		if (roles == null)
			return Html.fromHtml("");

		StringBuilder stringBuilder = new StringBuilder();

		for (int i = 0; i < roles.size(); i++) {
			BossDetailBean.RoleItem role = roles.get(i);
			if (role.roleType.equals("LEGAL") || role.roleType.equals("INVEST"))
				continue;

			if (TextUtils.isEmpty(role.roleName))
				continue;

			stringBuilder.append(role.roleName);
			// The separator depends on the index, not on what follows, so a skipped last role
			// leaves a trailing comma, which the check below removes. For example, roles A, B,
			// LEGAL give "A，B，" and then "A，B"; roles A, LEGAL, B give "A，B" directly.
			if (i != roles.size() - 1)
				stringBuilder.append("，");
		}

		if (stringBuilder.length() != 0 && stringBuilder.lastIndexOf("，") == stringBuilder.length() - 1) {
			stringBuilder.deleteCharAt(stringBuilder.length() - 1);
		}

		// An empty, null or exactly "0" percentage leaves out the stake part; any other text, such
		// as "0.0", is shown as the stake in red.
		if (TextUtils.isEmpty(stockPercent) || (stockPercent != null && stockPercent.equals("0"))) {
			if (stringBuilder.length() == 0)
				return Html.fromHtml("TA是股东");

			// ASCII commas inside role names are turned into full-width commas to match the
			// separator.
			return Html.fromHtml("TA是股东，同时任职" + stringBuilder.toString().replaceAll(",", "，"));
		} else {
			if (stringBuilder.length() == 0)
				return Html.fromHtml("TA是股东(持股 <font color=\"#ff0000\">" + stockPercent + "%</font>)");

			return Html.fromHtml("TA是股东(持股 <font color=\"#ff0000\">" + stockPercent + "%</font>)，同时任职" + stringBuilder.toString().replaceAll(",", "，"));
		}
	}

	@Override
	public int getItemCount() {
		return enterprises == null ? 0 : enterprises.size();
	}

}
