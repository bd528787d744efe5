/*
 * Shows a fixed grid of 16 company-detail tiles in a RecyclerView, each built from an icon, a
 * title and a count badge taken from three parallel static arrays indexed by adapter position. The
 * adapter holds one CompanyCountEntity, which can be null until data arrives; setCountEntity swaps
 * it and rebinds every tile. onBindViewHolder hands each holder to bindItem, which first applies
 * an "on" look and then switches a tile to a gray, unclickable "off" look when its matching count
 * is null or "0". Taps go through a listener owned by each holder, which forwards the position to
 * an optional RecyclerViewItemClickListener only while count data is present.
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
 * Adapter with a constant tile count; positions 0 to 6 can show a count read from countEntity, and
 * positions 7 to 15 never show one.
 */
public class CompanyInfoAdapter3 extends RecyclerView.Adapter {
    //开启时logo
    private static final int[] iconsOn = new int[]{R.mipmap.financ_history_on,  R.mipmap.core_team_on, R.mipmap.company_business_on, R.mipmap.investthing_on,
            R.mipmap.recruit_on, R.mipmap.import_export_credit_on, R.mipmap.abord_invest_on, R.mipmap.com_certificate,
            R.mipmap.private_equity, R.mipmap.announcement_research_report, R.mipmap.financial_data, R.mipmap.land_information,
            R.mipmap.bond_information, R.mipmap.telepermit, R.mipmap.supplier_new, R.mipmap.clientele};
    //关闭时logo
    private static final int[] iconsOff = new int[]{R.mipmap.financ_history_off, R.mipmap.core_team_off,  R.mipmap.company_business_off, R.mipmap.investthing_off,
            R.mipmap.recruit_off, R.mipmap.import_export_credit_off, R.mipmap.abord_invest_off, R.mipmap.com_certificate,
            R.mipmap.private_equity, R.mipmap.announcement_research_report, R.mipmap.financial_data, R.mipmap.land_information,
            R.mipmap.bond_information, R.mipmap.telepermit, R.mipmap.supplier_new, R.mipmap.clientele};
    //标题
    private static final String[] titles = new String[]{"融资历史", "核心团队", "公司业务", "投资事件", "招聘", "进出口信用",
            "对外投资", "企业证书", "私募基金", "公告研报", "财务数据", "土地信息", "债券信息", "电信许可", "供应商", "客户"};

    /**
     * Used both to inflate item layouts and to resolve the gray and text colors during each bind.
     */
    private Context context;
    /**
     * Null means no counts are loaded; bindItem then draws every tile gray, and holder click
     * listeners read this field when a tap happens rather than when the tile was bound.
     */
    private CompanyCountEntity countEntity;
    /**
     * Optional; while it is null the holder listeners ignore every tap.
     */
    private RecyclerViewItemClickListener itemClickListener;

    /**
     * The view type i is passed on but never used, so every tile is built from the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Delegates to createItemViewHolder, which gives every holder the same concrete
        // CompanyInfoViewHolder type.
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns CompanyInfoViewHolder
        // instances.
        CompanyInfoViewHolder holder = (CompanyInfoViewHolder) viewHolder;
        bindItem(holder, i);
    }
    /**
     * countEntity may be null here; tiles then stay gray until setCountEntity supplies data.
     */
    public CompanyInfoAdapter3(Context context, CompanyCountEntity countEntity) {
        this.context = context;
        this.countEntity = countEntity;
    }

    /**
     * Can be called before or after data loads, because the holder listeners look up
     * itemClickListener at tap time.
     */
    public void setItemClickListener(RecyclerViewItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * Public so callers can build a holder directly; the viewGroup is used only as the layout
     * parent.
     */
    public CompanyInfoViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the inflater apply the RecyclerView's
        // layout params while leaving the attaching of the view to the RecyclerView.
        return new CompanyInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_companyinfo_basic_new, viewGroup, false));
    }


    /**
     * position must lie in 0 to 15, the length of every static array; a larger value would throw
     * ArrayIndexOutOfBoundsException at the first array lookup. Each call sets all the view state
     * it needs, so a holder recycled from another tile gets its icon and badge reset.
     */
    public void bindItem(CompanyInfoViewHolder holder, final int position) {


        // No-data state: every tile gets its off icon, a hidden badge and gray text. The item
        // click listener is not touched here, so a holder whose listener was removed during an
        // earlier bind stays unclickable.
        if( countEntity==null){
            holder.titleView.setText(titles[position]);
            // Each branch of this chain reads iconsOff at the same index as position, so tile n
            // always shows iconsOff[n].
            if (position == 0) {
                holder.logoView.setImageResource(iconsOff[0]);
                holder.numView.setVisibility(View.INVISIBLE);
                // The badge color is set even though the badge is hidden, so a later bind that
                // shows the badge starts from gray.
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            } else
            if (position == 1) {
                holder.logoView.setImageResource(iconsOff[1]);
                holder.numView.setVisibility(View.INVISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            } else
            if (position == 2) {
                holder.logoView.setImageResource(iconsOff[2]);
                holder.numView.setVisibility(View.INVISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            } else
            if (position == 3) {
                holder.logoView.setImageResource(iconsOff[3]);
                holder.numView.setVisibility(View.INVISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            } else
            if (position == 4) {
                holder.logoView.setImageResource(iconsOff[4]);
                holder.numView.setVisibility(View.INVISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            } else
            if (position == 5) {
                holder.logoView.setImageResource(iconsOff[5]);
                holder.numView.setVisibility(View.INVISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            } else
            if (position == 6) {
                holder.logoView.setImageResource(iconsOff[6]);
                holder.numView.setVisibility(View.INVISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            } else
            if (position == 7) {
                holder.logoView.setImageResource(iconsOff[7]);
                holder.numView.setVisibility(View.INVISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            } else
            if (position == 8) {
                holder.logoView.setImageResource(iconsOff[8]);
                holder.numView.setVisibility(View.INVISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            } else
            if (position == 9) {
                holder.logoView.setImageResource(iconsOff[9]);
                holder.numView.setVisibility(View.INVISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            }else
            if (position == 10) {
                holder.logoView.setImageResource(iconsOff[10]);
                holder.numView.setVisibility(View.INVISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            }else
            if (position == 11) {
                holder.logoView.setImageResource(iconsOff[11]);
                holder.numView.setVisibility(View.INVISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            }else
            if (position == 12) {
                holder.logoView.setImageResource(iconsOff[12]);
                holder.numView.setVisibility(View.INVISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            }else
            if (position == 13) {
                holder.logoView.setImageResource(iconsOff[13]);
                holder.numView.setVisibility(View.INVISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            }else
            if (position == 14) {
                holder.logoView.setImageResource(iconsOff[14]);
                holder.numView.setVisibility(View.INVISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            }else
            if (position == 15) {
                // Last index of the chain; any position from 0 to 15 has matched one branch by
                // this point.
                holder.logoView.setImageResource(iconsOff[15]);
                holder.numView.setVisibility(View.INVISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));

            }

        } else {
            // Positions 7 to 15 have no count source below, so their badge is always hidden and
            // their title gray. The on icon set later is the same resource as the off icon for
            // these indices, and they stay clickable because the listener is restored a few lines
            // down.
            if (position==7||position==8||position==9||position==10||position==11||position==12||position==13||position==14||position==15){
                holder.numView.setVisibility(View.INVISIBLE);
                holder.numView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
                holder.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }

            // Each of the three lists may be null independently; every block below checks its own
            // list, so a missing list leaves its tiles in the default state set next.
            final List<CompanyCountEntity.EnterpriseDevBean> enterpriseDev = countEntity.enterpriseDev;
            final List<CompanyCountEntity.ManageStatusBean> manageStatus = countEntity.manageStatus;
            final List<CompanyCountEntity.EnterpriseBgBean> enterpriseBg = countEntity.enterpriseBg;



            // Default "on" state for every tile with data. It is applied before the count checks
            // so that the off branches below can override the icon and the listener; reversing the
            // order would hide every empty tile's off state.
            holder.logoView.setImageResource(iconsOn[position]);
            holder.titleView.setText(titles[position]);
            // The badge is gray in every branch; only the title switches to textColor when a count
            // is shown.
            holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
            // Restores the holder's own listener, which may have been set to null when this holder
            // last showed an empty tile.
            holder.itemView.setOnClickListener(holder.clickListener);

            // Positions 0 to 3 read enterpriseDev at the same index as the position, and each
            // entry is used only when its name matches the expected key.
            if (enterpriseDev != null) {
                if (position == 0) {
                    // The size check stops get(0) from throwing on an empty list; when it fails,
                    // or the name differs, the tile keeps the on icon and listener set above.
                    if (enterpriseDev.size() > 0) {
                        if (enterpriseDev.get(0).getName().equals("FinanceHistory")) {
                            // A count counts as present when it is non-null and not exactly "0".
                            // For example "0" takes the off branch, while "00" passes this test
                            // and is shown as written.
                            if (enterpriseDev.get(0).getCount() != null && !enterpriseDev.get(0).getCount().equals("0")) {
                                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.textColor));
                                holder.numView.setVisibility(View.VISIBLE);
                                // "99+" is shown unchanged, and it has to be caught before
                                // parseInt, which would throw NumberFormatException on it.
                                if (enterpriseDev.get(0).getCount().equals("99+")) {
                                    holder.numView.setText(enterpriseDev.get(0).getCount());
                                    holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                } else {
                                    // Caps large numbers: "150" parses to 150, which is greater
                                    // than 99, so the badge reads "99+"; "42" leaves the badge
                                    // reading "42". Any other non-numeric text throws
                                    // NumberFormatException from parseInt.
                                    if (Integer.parseInt(enterpriseDev.get(0).getCount()) > 99) {
                                        holder.numView.setText("99+");
                                        holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                    } else {
                                        holder.numView.setText(enterpriseDev.get(0).getCount());
                                        holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                    }
                                }
                            } else {
                                // Empty count for this tile: switches to the off icon and gray
                                // look, undoing the on state applied above.
                                holder.logoView.setImageResource(iconsOff[0]);
                                holder.numView.setVisibility(View.INVISIBLE);
                                holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                // Removing the listener makes an empty tile unclickable. The
                                // holder's listener is set again at the start of each bind with
                                // data, so a recycled holder responds again once it shows a tile
                                // that has data.
                                holder.itemView.setOnClickListener(null);
                            }
                        }

                    }
                } else if (position == 1) {
                    // Needs at least two entries; index 1 must be named "CoreTeam", otherwise the
                    // tile keeps the default on state.
                    if (enterpriseDev.size() > 1) {
                        if (enterpriseDev.get(1).getName().equals("CoreTeam")) {
                            if (enterpriseDev.get(1).getCount() != null && !enterpriseDev.get(1).getCount().equals("0")) {
                                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.textColor));
                                holder.numView.setVisibility(View.VISIBLE);
                                if (enterpriseDev.get(1).getCount().equals("99+")) {
                                    holder.numView.setText(enterpriseDev.get(1).getCount());
                                    holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                } else {
                                    if (Integer.parseInt(enterpriseDev.get(1).getCount()) > 99) {
                                        holder.numView.setText("99+");
                                        holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                    } else {
                                        holder.numView.setText(enterpriseDev.get(1).getCount());
                                        holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                    }
                                }
                            } else {
                                holder.logoView.setImageResource(iconsOff[1]);
                                holder.numView.setVisibility(View.INVISIBLE);
                                holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                holder.itemView.setOnClickListener(null);
                            }
                        }
                    }
                } else if (position == 2) {
                    // Needs at least three entries, with index 2 named "EnterpriseBusiness".
                    if (enterpriseDev.size() > 2){
                        if (enterpriseDev.get(2).getName().equals("EnterpriseBusiness")) {
                            if (enterpriseDev.get(2).getCount() != null && !enterpriseDev.get(2).getCount().equals("0")) {
                                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.textColor));
                                holder.numView.setVisibility(View.VISIBLE);
                                if (enterpriseDev.get(2).getCount().equals("99+")) {
                                    holder.numView.setText(enterpriseDev.get(2).getCount());
                                    holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                } else {
                                    if (Integer.parseInt(enterpriseDev.get(2).getCount()) > 99) {
                                        holder.numView.setText("99+");
                                        holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                    } else {
                                        holder.numView.setText(enterpriseDev.get(2).getCount());
                                        holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                    }
                                }
                            } else {
                                holder.logoView.setImageResource(iconsOff[2]);
                                holder.numView.setVisibility(View.INVISIBLE);
                                holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                holder.itemView.setOnClickListener(null);
                            }
                        }
                    }
                } else if (position == 3) {
                    // Needs at least four entries, with index 3 named "InvestmentEvent".
                    if (enterpriseDev.size() > 3) {
                        if (enterpriseDev.get(3).getName().equals("InvestmentEvent")) {
                            if (enterpriseDev.get(3).getCount() != null && !enterpriseDev.get(3).getCount().equals("0")) {
                                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.textColor));
                                holder.numView.setVisibility(View.VISIBLE);
                                if (enterpriseDev.get(3).getCount().equals("99+")) {
                                    holder.numView.setText(enterpriseDev.get(3).getCount());
                                    holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                } else {
                                    if (Integer.parseInt(enterpriseDev.get(3).getCount()) > 99) {
                                        holder.numView.setText("99+");
                                        holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                    } else {
                                        holder.numView.setText(enterpriseDev.get(3).getCount());
                                        holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                    }
                                }
                            } else {
                                holder.logoView.setImageResource(iconsOff[3]);
                                holder.numView.setVisibility(View.INVISIBLE);
                                holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                holder.itemView.setOnClickListener(null);
                            }
                        }
                    }
                }
            }
            // Indices in manageStatus do not follow tile positions: position 4 reads index 3 and
            // position 5 reads index 7, and each also has to match its name.
            if (manageStatus != null) {
                if (position == 4) {
                    // A list of three or fewer entries skips this tile, leaving its default on
                    // state.
                    if (manageStatus.size() > 3) {
                        if (manageStatus.get(3).getName().equals("RecruitmentInformation")) {
                            if (manageStatus.get(3).getCount() != null && !manageStatus.get(3).getCount().equals("0")) {
                                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.textColor));
                                holder.numView.setVisibility(View.VISIBLE);
                                if (manageStatus.get(3).getCount().equals("99+")) {
                                    holder.numView.setText(manageStatus.get(3).getCount());
                                    holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                } else {
                                    if (Integer.parseInt(manageStatus.get(3).getCount()) > 99) {
                                        holder.numView.setText("99+");
                                        holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                    } else {
                                        holder.numView.setText(manageStatus.get(3).getCount());
                                        holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                    }
                                }
                            } else {
                                holder.logoView.setImageResource(iconsOff[4]);
                                holder.numView.setVisibility(View.INVISIBLE);
                                holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                holder.itemView.setOnClickListener(null);
                            }
                        }
                    }
                } else if (position == 5) {
                    // Requires at least eight entries, so a list with four to seven entries fills
                    // position 4 but leaves position 5 in the default on state.
                    if (manageStatus.size() > 7) {
                        if (manageStatus.get(7).getName().equals("TradingCredit")) {
                            if (manageStatus.get(7).getCount() != null && !manageStatus.get(7).getCount().equals("0")) {
                                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.textColor));
                                holder.numView.setVisibility(View.VISIBLE);
                                if (manageStatus.get(7).getCount().equals("99+")) {
                                    holder.numView.setText(manageStatus.get(7).getCount());
                                    holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                } else {
                                    if (Integer.parseInt(manageStatus.get(7).getCount()) > 99) {
                                        holder.numView.setText("99+");
                                        holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                    } else {
                                        holder.numView.setText(manageStatus.get(7).getCount());
                                        holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                    }
                                }
                            } else {
                                holder.logoView.setImageResource(iconsOff[5]);
                                holder.numView.setVisibility(View.INVISIBLE);
                                holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                holder.itemView.setOnClickListener(null);
                            }
                        }
                    }
                }
            }
            // Only position 6 reads from enterpriseBg, using its third entry (index 2), which must
            // be named "Investment".
            if (enterpriseBg != null) {
                if (position == 6) {
                    // Size greater than 2 guarantees that get(2) exists.
                    if (enterpriseBg.size() > 2) {
                        if (enterpriseBg.get(2).getName().equals("Investment")) {
                            if (enterpriseBg.get(2).getCount() != null && !enterpriseBg.get(2).getCount().equals("0")) {
                                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.textColor));
                                holder.numView.setVisibility(View.VISIBLE);
                                if (enterpriseBg.get(2).getCount().equals("99+")) {
                                    holder.numView.setText(enterpriseBg.get(2).getCount());
                                    holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                } else {
                                    if (Integer.parseInt(enterpriseBg.get(2).getCount()) > 99) {
                                        holder.numView.setText("99+");
                                        holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                    } else {
                                        holder.numView.setText(enterpriseBg.get(2).getCount());
                                        holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                    }
                                }
                            } else {
                                holder.logoView.setImageResource(iconsOff[6]);
                                holder.numView.setVisibility(View.INVISIBLE);
                                holder.numView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                holder.titleView.setTextColor(this.context.getResources().getColor(R.color.cominfo_gray));
                                holder.itemView.setOnClickListener(null);
                            }
                        }
                    }
                }
            }

        }



    }

    /**
     * Replaces the data reference and rebinds all tiles; passing null sends every tile back to the
     * gray no-data state, and holder listeners start ignoring taps at once because they read this
     * field.
     */
    public void setCountEntity(CompanyCountEntity countEntity) {
        this.countEntity = countEntity;
        notifyDataSetChanged();
    }

    /**
     * Always 16, the length of iconsOn; titles and iconsOff have to be at least this long for
     * bindItem to index them.
     */
    @Override
    public int getItemCount() {
        return iconsOn.length;
    }

    /**
     * Non-static inner class, so its listener can read the adapter's itemClickListener and
     * countEntity fields directly.
     */
    public class CompanyInfoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public view references that bindItem writes to on every bind.
         */
        public ImageView logoView;
        public TextView titleView;
        public TextView numView;
        /**
         * Kept in a field so that bindItem can reattach this same instance after an empty tile has
         * removed it.
         */
        private View.OnClickListener clickListener;

        /**
         * Runs once per holder and is not repeated when the holder is recycled.
         */
        public CompanyInfoViewHolder(View itemView) {
            super(itemView);
            // All three IDs must exist in item_companyinfo_basic_new, since the views are looked
            // up once here and reused on every bind.
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            logoView = (ImageView) itemView.findViewById(R.id.img_logo);
            numView = (TextView) itemView.findViewById(R.id.tv_item_num);
            // The listener is created once per holder and set again on each bind with data. It reads the
            // adapter's current countEntity at click time, so taps are dropped while no data is
            // loaded. getLayoutPosition() gives the index into titles for the tile that was
            // tapped.
            clickListener = new View.OnClickListener() {
                // Both checks run at tap time, so a tap does nothing while either the data or the
                // outer listener is null.
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null&&countEntity!=null) {
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            };
            // Attached at construction because the no-data branch of bindItem never sets a
            // listener; a holder first bound without data still gets this one, and it ignores taps
            // until countEntity is set.
            itemView.setOnClickListener(clickListener);
        }


    }

}
