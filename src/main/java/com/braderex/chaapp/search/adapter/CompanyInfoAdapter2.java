/*
 * Shows a fixed list of 23 company risk categories, each row with an icon, a title and a count
 * badge, driven by one CompanyCountEntity. Three parallel static arrays are indexed by adapter
 * position, so position n always pairs iconsOn[n] or iconsOff[n] with titles[n]. While no counts
 * are loaded, onBindViewHolder grays out every row. Once setCompanyCount supplies data, positions
 * 0 to 7 each read a count from a fixed slot in one of the entity's three lists. That count is
 * shown capped at "99+", or the row is grayed and made unclickable when it is "0". Each holder
 * builds one click listener that checks the adapter's current listener and counts at click time;
 * bind reattaches it because zero-count rows detach it.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.listener.RecyclerViewItemClickListener;
import com.braderex.chaapp.ui.mine.CompanyCountEntity;

import java.util.List;

/**
 * The row count comes from iconsOn, not from the entity, so the adapter reports 23 rows even
 * before any counts arrive. Binding then decides per position what each row shows.
 */
public class CompanyInfoAdapter2 extends RecyclerView.Adapter<CompanyInfoAdapter2.CompanyInfoViewHolder> {

    /**
     * Icons for categories that have data. Entries 8 to 22 are the same resources as the matching
     * entries of iconsOff, so for those rows the on and off icons look identical and only text
     * color and badge differ.
     */
    private static final int[] iconsOn = new int[]
            {R.mipmap.administrative_penalty_on, R.mipmap.judge_pager_on, R.mipmap.equity_pledge_on,
                    R.mipmap.spot_check_on, R.mipmap.lawsuit_on, R.mipmap.court_notice_on,
                    R.mipmap.open_court_notice_on, R.mipmap.judgehelp_on, R.mipmap.lost_credit_info,
                    R.mipmap.is_excute_people, R.mipmap.business_abnormal, R.mipmap.environmental_penalties,
                    R.mipmap.chattel_mortgage, R.mipmap.land_mortgage, R.mipmap.judicial_sale,
                    R.mipmap.simple_cancellation, R.mipmap.notice_cuigao, R.mipmap.tax_illegal,
                    R.mipmap.served_notice, R.mipmap.seriously_illegal, R.mipmap.tax_due_notice,
                    R.mipmap.filing_information, R.mipmap.liquidation_information
            };
    /**
     * Gray icons in the same order and length as iconsOn, used when counts are missing or a
     * category's count is "0". A new category has to be added to all three arrays at the same
     * index, or onBindViewHolder will index past the end of a shorter one.
     */
    private static final int[] iconsOff = new int[]
            {R.mipmap.administrative_penalty_off, R.mipmap.judge_pager_off, R.mipmap.equity_pledge_off,
                    R.mipmap.spot_check_off, R.mipmap.lawsuit_off, R.mipmap.court_notice_off,
                    R.mipmap.open_court_notice_off, R.mipmap.judgehelp_off, R.mipmap.lost_credit_info,
                    R.mipmap.is_excute_people, R.mipmap.business_abnormal, R.mipmap.environmental_penalties,
                    R.mipmap.chattel_mortgage, R.mipmap.land_mortgage, R.mipmap.judicial_sale,
                    R.mipmap.simple_cancellation, R.mipmap.notice_cuigao, R.mipmap.tax_illegal,
                    R.mipmap.served_notice, R.mipmap.seriously_illegal, R.mipmap.tax_due_notice,
                    R.mipmap.filing_information, R.mipmap.liquidation_information
            };
    /**
     * Row labels, matched to the icon arrays by index. getItemCount uses iconsOn.length, so this
     * array must be at least that long for every bound position to find its title.
     */
    private static final String[] titles = new String[]{"行政处罚", "裁判文书", "股权出质", "抽查检查", "法律诉讼", "法院公告",
            "开庭公告", "司法协助", "失信信息", "被执行人", "经营异常",
            "环保处罚", "动产抵押", "土地抵押", "司法拍卖", "简易注销", "公示催告",
            "税收违法", "送达公告", "严重违法", "欠税公告", "立案信息", "清算信息"};

    /**
     * Used both to inflate rows and to resolve color resources on every bind.
     */
    private Context context;
    /**
     * Null until counts arrive, and while null every row is drawn gray and clicks are not
     * forwarded. It is read again at bind and at click time, so a new value from setCompanyCount
     * affects clicks at once and drawing after the rebind.
     */
    private CompanyCountEntity companyCount;
    /**
     * Receives the clicked view and its layout position. It may stay null, in which case clicks do
     * nothing.
     */
    private RecyclerViewItemClickListener itemClickListener;

    /**
     * companyCount may be null here; the rows then start gray until setCompanyCount is called with
     * data.
     */
    public CompanyInfoAdapter2(Context context, CompanyCountEntity companyCount) {
        this.context = context;
        this.companyCount = companyCount;
    }

    /**
     * Can be set before or after rows are bound, since each holder looks this field up on every
     * click instead of capturing it.
     */
    public void setOnItemClickListener(RecyclerViewItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public CompanyInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView, not the inflater, adds the row to
        // parent. viewType is ignored because every row uses the same layout.
        return new CompanyInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_companyinfo_basic_new, parent, false));
    }

    @Override
    public void onBindViewHolder(CompanyInfoViewHolder holder, int position) {
        // Restores the holder's listener first, because a previous bind of a zero-count row on
        // this recycled holder may have removed it.
        holder.itemView.setOnClickListener(holder.clickListener);
        // No counts yet: every row gets its title, the off icon for its own position, a hidden
        // badge and gray text. All 23 branches do the same with their own index; for example,
        // position 5 shows titles[5] with iconsOff[5].
        if (companyCount == null) {
            holder.title.setText(titles[position]);
            if (position == 0) {
                holder.logo.setImageResource(iconsOff[0]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 1) {
                holder.logo.setImageResource(iconsOff[1]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 2) {
                holder.logo.setImageResource(iconsOff[2]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 3) {
                holder.logo.setImageResource(iconsOff[3]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 4) {
                holder.logo.setImageResource(iconsOff[4]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 5) {
                holder.logo.setImageResource(iconsOff[5]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 6) {
                holder.logo.setImageResource(iconsOff[6]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 7) {
                holder.logo.setImageResource(iconsOff[7]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 8) {
                holder.logo.setImageResource(iconsOff[8]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 9) {
                holder.logo.setImageResource(iconsOff[9]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 10) {
                holder.logo.setImageResource(iconsOff[10]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 11) {
                holder.logo.setImageResource(iconsOff[11]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 12) {
                holder.logo.setImageResource(iconsOff[12]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 13) {
                holder.logo.setImageResource(iconsOff[13]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 14) {
                holder.logo.setImageResource(iconsOff[14]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 15) {
                holder.logo.setImageResource(iconsOff[15]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 16) {
                holder.logo.setImageResource(iconsOff[16]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 17) {
                holder.logo.setImageResource(iconsOff[17]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 18) {
                holder.logo.setImageResource(iconsOff[18]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 19) {
                holder.logo.setImageResource(iconsOff[19]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 20) {
                holder.logo.setImageResource(iconsOff[20]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 21) {
                holder.logo.setImageResource(iconsOff[21]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            } else if (position == 22) {
                holder.logo.setImageResource(iconsOff[22]);
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }
        } else {
            // Positions 8 to 22 have no count source in the entity, so their badge stays hidden
            // and their text gray while the on icon set below still applies. Their click listener
            // stays attached, so taps on them are forwarded.
            if (position == 8 || position == 9 || position == 10 || position == 11 || position == 12 || position == 13
                    || position == 14 || position == 15 || position == 16 || position == 17 || position == 18 || position == 19 || position == 20
                    || position == 21 || position == 22) {
                holder.itemNum.setVisibility(View.INVISIBLE);
                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }

            // The three lists are read from the current entity on every bind. Any of them may be
            // null, which skips the count logic for the rows it feeds.
            List<CompanyCountEntity.ManageRiskBean> manageRisk = companyCount.manageRisk;
            List<CompanyCountEntity.ManageStatusBean> manageStatus = companyCount.manageStatus;
            List<CompanyCountEntity.LawRiskBean> lawRisk = companyCount.lawRisk;

            // Each row defaults to its on icon and title. The branches below switch the icon back
            // to iconsOff only when the matching count is "0".
            holder.logo.setImageResource(iconsOn[position]);
            holder.title.setText(titles[position]);
            // The badge text is gray in every path. The branches below only change its visibility
            // and text, and the title color.
            holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            // Positions 0, 1 and 2 take entries 1, 7 and 3 of manageRisk. Each lookup checks both
            // the list size and the entry's name, so a short or reordered list leaves the row as
            // set above instead of showing another category's count.
            if (manageRisk != null) {
                if (position == 0) {
                    // Example: with at least two entries, where entry 1 is named
                    // AdministrativePunishment and has count "12", the row shows a visible badge
                    // reading 12 and the title in textColor.
                    if (manageRisk.size() > 1 && manageRisk.get(1).getName().equals("AdministrativePunishment")) {
                        // Counts arrive as strings, so zero is recognised only as the exact text
                        // "0". The row then looks as it does with no counts loaded, and taps are
                        // ignored until the next bind.
                        if (manageRisk.get(1).getCount().equals("0")) {
                            holder.logo.setImageResource(iconsOff[0]);
                            holder.itemNum.setVisibility(View.INVISIBLE);
                            holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            // Clearing the listener replaces the one set in the holder's
                            // constructor. The next bind of this holder attaches it again.
                            holder.itemView.setOnClickListener(null);
                        } else {
                            holder.title.setTextColor(context.getResources().getColor(R.color.textColor));
                            holder.itemNum.setVisibility(View.VISIBLE);
                            // The count may already be the capped text "99+", which parseInt could
                            // not read, so that case is checked first. Otherwise the number is
                            // parsed: "150" becomes "99+" while "42" is shown as is.
                            if (manageRisk.get(1).getCount().equals("99+")) {
                                holder.itemNum.setText(manageRisk.get(1).getCount());
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else if (Integer.parseInt(manageRisk.get(1).getCount()) > 99) {
                                holder.itemNum.setText("99+");
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else {
                                holder.itemNum.setText(manageRisk.get(1).getCount());
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            }
                        }
                    }
                } else if (position == 1) {
                    // Position 1 reads manageRisk entry 7, so the list needs at least eight
                    // entries for this row to change.
                    if (manageRisk.size() > 7 && manageRisk.get(7).getName().equals("RefereeDocument")) {
                        if (manageRisk.get(7).getCount().equals("0")) {
                            holder.logo.setImageResource(iconsOff[1]);
                            holder.itemNum.setVisibility(View.INVISIBLE);
                            holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.itemView.setOnClickListener(null);
                        } else {
                            holder.title.setTextColor(context.getResources().getColor(R.color.textColor));
                            holder.itemNum.setVisibility(View.VISIBLE);
                            // This branch sets no badge color of its own; the gray applied before
                            // the manageRisk checks still holds.
                            if (manageRisk.get(7).getCount().equals("99+")) {
                                holder.itemNum.setText(manageRisk.get(7).getCount());
                            } else if (Integer.parseInt(manageRisk.get(7).getCount()) > 99) {
                                holder.itemNum.setText("99+");
                            } else {
                                holder.itemNum.setText(manageRisk.get(7).getCount());
                            }
                        }
                    }
                } else if (position == 2) {
                    // Position 2 reads manageRisk entry 3, which needs at least four entries.
                    if (manageRisk.size() > 3 && manageRisk.get(3).getName().equals("EquityPledged")) {
                        if (manageRisk.get(3).getCount().equals("0")) {
                            holder.logo.setImageResource(iconsOff[2]);
                            holder.itemNum.setVisibility(View.INVISIBLE);
                            holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.itemView.setOnClickListener(null);
                        } else {
                            holder.title.setTextColor(context.getResources().getColor(R.color.textColor));
                            holder.itemNum.setVisibility(View.VISIBLE);
                            if (manageRisk.get(3).getCount().equals("99+")) {
                                holder.itemNum.setText(manageRisk.get(3).getCount());
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else if (Integer.parseInt(manageRisk.get(3).getCount()) > 99) {
                                holder.itemNum.setText("99+");
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else {
                                holder.itemNum.setText(manageRisk.get(3).getCount());
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            }
                        }
                    }
                }
            }

            // manageStatus feeds only position 3, from entry 5, which needs a list of at least six
            // entries.
            if (manageStatus != null) {
                if (position == 3) {
                    // Example: a manageStatus of six entries whose entry 5 is SpotCheck with count
                    // "0" shows iconsOff[3], hides the badge and detaches the click listener.
                    if (manageStatus.size() > 5 && manageStatus.get(5).getName().equals("SpotCheck")) {
                        if (manageStatus.get(5).getCount().equals("0")) {
                            holder.logo.setImageResource(iconsOff[3]);
                            holder.itemNum.setVisibility(View.INVISIBLE);
                            holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.itemView.setOnClickListener(null);
                        } else {
                            holder.title.setTextColor(context.getResources().getColor(R.color.textColor));
                            holder.itemNum.setVisibility(View.VISIBLE);
                            if (manageStatus.get(5).getCount().equals("99+")) {
                                holder.itemNum.setText(manageStatus.get(5).getCount());
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else if (Integer.parseInt(manageStatus.get(5).getCount()) > 99) {
                                holder.itemNum.setText("99+");
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else {
                                holder.itemNum.setText(manageStatus.get(5).getCount());
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            }
                        }
                    }
                }
            }

            // lawRisk feeds positions 4 to 7 from entries 0, 1, 4 and 5. The size checks therefore
            // ask for at least one, two, five and six entries.
            if (lawRisk != null) {
                if (position == 4) {
                    // size() > 0 also keeps get(0) from being called on an empty list.
                    if (lawRisk.size() > 0 && lawRisk.get(0).getName().equals("LegalAction")) {
                        if (lawRisk.get(0).getCount().equals("0")) {
                            holder.logo.setImageResource(iconsOff[4]);
                            holder.itemNum.setVisibility(View.INVISIBLE);
                            holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.itemView.setOnClickListener(null);
                        } else {
                            holder.title.setTextColor(context.getResources().getColor(R.color.textColor));
                            holder.itemNum.setVisibility(View.VISIBLE);
                            if (lawRisk.get(0).getCount().equals("99+")) {
                                holder.itemNum.setText(lawRisk.get(0).getCount());
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else if (Integer.parseInt(lawRisk.get(0).getCount()) > 99) {
                                holder.itemNum.setText("99+");
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else {
                                holder.itemNum.setText(lawRisk.get(0).getCount());
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            }
                        }
                    }
                } else if (position == 5) {
                    // Position 5 reads lawRisk entry 1, which needs at least two entries.
                    if (lawRisk.size() > 1 && lawRisk.get(1).getName().equals("CourtAnnouncement")) {
                        if (lawRisk.get(1).getCount().equals("0")) {
                            holder.logo.setImageResource(iconsOff[5]);
                            holder.itemNum.setVisibility(View.INVISIBLE);
                            holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.itemView.setOnClickListener(null);
                        } else {
                            holder.title.setTextColor(context.getResources().getColor(R.color.textColor));
                            holder.itemNum.setVisibility(View.VISIBLE);
                            if (lawRisk.get(1).getCount().equals("99+")) {
                                holder.itemNum.setText(lawRisk.get(1).getCount());
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else if (Integer.parseInt(lawRisk.get(1).getCount()) > 99) {
                                holder.itemNum.setText("99+");
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else {
                                holder.itemNum.setText(lawRisk.get(1).getCount());
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            }
                        }
                    }
                } else if (position == 6) {
                    // Position 6 reads lawRisk entry 4, which needs at least five entries; entries
                    // 2 and 3 are not read by this adapter.
                    if (lawRisk.size() > 4 && lawRisk.get(4).getName().equals("OpenSessionAnnouncement")) {
                        if (lawRisk.get(4).getCount().equals("0")) {
                            holder.logo.setImageResource(iconsOff[6]);
                            holder.itemNum.setVisibility(View.INVISIBLE);
                            holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.itemView.setOnClickListener(null);
                        } else {
                            holder.title.setTextColor(context.getResources().getColor(R.color.textColor));
                            holder.itemNum.setVisibility(View.VISIBLE);
                            if (lawRisk.get(4).getCount().equals("99+")) {
                                holder.itemNum.setText(lawRisk.get(4).getCount());
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else if (Integer.parseInt(lawRisk.get(4).getCount()) > 99) {
                                holder.itemNum.setText("99+");
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else {
                                holder.itemNum.setText(lawRisk.get(4).getCount());
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            }
                        }
                    }
                } else if (position == 7) {
                    // Position 7 reads lawRisk entry 5, which needs at least six entries. It is
                    // the last position with a count; everything after it was handled by the gray
                    // block above.
                    if (lawRisk.size() > 5 && lawRisk.get(5).getName().equals("JudicialAssistance")) {
                        if (lawRisk.get(5).getCount().equals("0")) {
                            holder.logo.setImageResource(iconsOff[7]);
                            holder.itemNum.setVisibility(View.INVISIBLE);
                            holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.title.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            holder.itemView.setOnClickListener(null);
                        } else {
                            holder.title.setTextColor(context.getResources().getColor(R.color.textColor));
                            holder.itemNum.setVisibility(View.VISIBLE);
                            if (lawRisk.get(5).getCount().equals("99+")) {
                                holder.itemNum.setText(lawRisk.get(5).getCount());
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else if (Integer.parseInt(lawRisk.get(5).getCount()) > 99) {
                                holder.itemNum.setText("99+");
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            } else {
                                holder.itemNum.setText(lawRisk.get(5).getCount());
                                holder.itemNum.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the counts and rebinds all 23 rows, since there are no per-item change
     * notifications. Passing null returns every row to the gray state and stops click forwarding.
     */
    public void setCompanyCount(CompanyCountEntity count) {
        this.companyCount = count;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Fixed at the number of categories, no matter how many entries the entity's lists hold.
        return iconsOn.length;
    }

    /**
     * Non-static inner class, so its click listener reads the adapter's itemClickListener and
     * companyCount fields as they are at the moment of the click.
     */
    public class CompanyInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView logo;
        public TextView itemNum;
        private View.OnClickListener clickListener;

        public CompanyInfoViewHolder(View view) {
            super(view);

            // The item layout must provide these three ids, and the casts set the view types the
            // adapter relies on.
            title = (TextView) view.findViewById(R.id.tv_title);
            logo = (ImageView) view.findViewById(R.id.img_logo);
            itemNum = (TextView) view.findViewById(R.id.tv_item_num);

            // The listener is created once per holder and attached again on every bind. It
            // forwards clicks only while counts are loaded and a listener has been set.
            clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getLayoutPosition reports the row as currently drawn, which matches the
                        // title the user tapped.
                        if (companyCount != null)
                            itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            };
            // Attaching here covers the holder before its first bind. onBindViewHolder attaches
            // this same object again each time.
            view.setOnClickListener(clickListener);
        }
    }
}
