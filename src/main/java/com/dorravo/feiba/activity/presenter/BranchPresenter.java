/*
 * Keeps a level-indexed stack of fragment tags for BranchActivity and runs the fragment
 * transactions that move forward and back through it. initFragment puts the first fragment at
 * level 1. fragmentGo either pushes a new fragment one level up or replaces the one at the current
 * level. fragmentBack pops a level and shows the fragment whose tag is stored below it, or
 * finishes the activity when already at level 1. Fragment instances come from
 * BranchModel.getFragment by page index, and their tags and titles come from
 * BranchActivity.fragmentTags at that same index, while back presses and go/back messages arrive
 * through onBackPressed and onReceiveGoOrBack.
 */
package com.dorravo.feiba.activity.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dorravo.feiba.R;
import com.dorravo.feiba.activity.BranchActivity;
import com.dorravo.feiba.activity.model.BaseModle;
import com.dorravo.feiba.activity.model.BranchModel;
import com.dorravo.feiba.base.BaseFragment;
import com.dorravo.feiba.fragment.AirListFrament;
import com.dorravo.feiba.fragment.ApprovalListDetailsFragment;
import com.dorravo.feiba.fragment.ChangeAirOrderWriteFragment;
import com.dorravo.feiba.fragment.ChangeAirlistFrament;
import com.dorravo.feiba.fragment.ChangePassWordFragment;
import com.dorravo.feiba.fragment.ChangeStateFrament;
import com.dorravo.feiba.fragment.ChangeTrainListFragment;
import com.dorravo.feiba.fragment.ChangeTrainOrderWriteFragment;
import com.dorravo.feiba.fragment.CheckStandFragment;
import com.dorravo.feiba.fragment.ChooseApprovalPersonFragment;
import com.dorravo.feiba.fragment.DataListFrament;
import com.dorravo.feiba.fragment.GovernmentSeatFragment;
import com.dorravo.feiba.fragment.HotelOrderSubmitFragment;
import com.dorravo.feiba.fragment.HotelOrderWriteFragment;
import com.dorravo.feiba.fragment.InternationAirTicketFragment;
import com.dorravo.feiba.fragment.InternationalCityListFragment;
import com.dorravo.feiba.fragment.InternationalSubmitFragment;
import com.dorravo.feiba.fragment.MeOrderDetFrament;
import com.dorravo.feiba.fragment.OrderHotelListFragment;
import com.dorravo.feiba.fragment.OrderListFragment;
import com.dorravo.feiba.fragment.OrderSearchFrament;
import com.dorravo.feiba.fragment.OrderWriteFrament;
import com.dorravo.feiba.fragment.PayStateFrament;
import com.dorravo.feiba.fragment.RefuseStateFrament;
import com.dorravo.feiba.fragment.ReturnAirListFrament;
import com.dorravo.feiba.fragment.SelectApprovalFragment;
import com.dorravo.feiba.fragment.SelectFragment;
import com.dorravo.feiba.fragment.TrainOrderDetailFragment;
import com.dorravo.feiba.fragment.TrainOrderListFragment;
import com.dorravo.feiba.fragment.TrainOrderWriteFragment;
import com.dorravo.feiba.fragment.TrainPayStateFragment;
import com.dorravo.feiba.manager.TitleManager;
import com.dorravo.feiba.utils.FeibaLog;
import com.dorravo.feiba.utils.FragmentHelp;

public class BranchPresenter {
    private BranchActivity view;//UI的对象
    private BranchModel model;//model对象
    /**
     * Tag of the fragment shown at each level, indexed by level; "0" marks an empty slot. Index 0
     * is never read or written because levels start at DEFAULT_MIN_LEVEL, so at most 19 levels
     * fit. Slots above currentFragmentLevel may still hold tags left by a non-destroying back, and
     * isTagOnLowerLevel ignores them.
     */
    private String FRAGMENT_TYPE_TAG[] = new String[]{
            "0", "0", "0", "0", "0",
            "0", "0", "0", "0", "0",
            "0", "0", "0", "0", "0",
            "0", "0", "0", "0", "0"};
    private final int DEFAULT_MIN_LEVEL = 1;//fragment默认
    /**
     * Level of the fragment now shown. A non-replacing fragmentGo raises it and fragmentBack
     * lowers it. It never drops below 1, because fragmentBack finishes the activity instead of
     * going under the root.
     */
    private int currentFragmentLevel = DEFAULT_MIN_LEVEL;

    /**
     * Set to 1 before a new instance is added in fragmentGo and reset to 0 at the end of that
     * call. Both lookup branches set it, so each call that gets a non-null fragment adds one.
     */
    int isAdd = 0;

    public BranchPresenter(BranchActivity view) {
        this.view = view;
        model = new BranchModel();
    }

    /**
     * Fragment 初始化
     *
     * @param page
     * @param titleName
     */
    public void initFragment(final int page, String titleName) {
        // -1 means no page: nothing is added and the title is left unchanged.
        if (page != -1) {
            FragmentManager fragmentManager = view.getSupportFragmentManager();
            FragmentTransaction fTransaction = fragmentManager.beginTransaction();
            //设置标题栏
            view.getTitleManager().setTitleName(titleName);
            // The title bar's finish button pops the fragment stack through the activity rather
            // than closing the activity directly.
            view.getTitleManager().setFinish(TitleManager.FINISH_WX, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.fragmentBack();
                }
            });
            //寻址Fragment
            view.setCurrentFragment(model.getFragment(page));
            //获取实例
            BaseFragment nextFragment = view.getCurrentFragment();
            //fragment实例判空
            if (nextFragment == null) {
                // Without a fragment nothing is committed, and slot 1 and the activity's current
                // tag stay as they were.
                FeibaLog.e("initFragment", "没有获取到这个Fragment!!!");
            } else {
                //添加fragment
                fTransaction.add(R.id.branch_content_fragment, nextFragment, BranchActivity.fragmentTags[page]);
                //从back堆栈恢复fragment
                if (nextFragment.isDetached()) {
                    fTransaction.attach(nextFragment);
                }
                //显示fragment
                fTransaction.show(nextFragment);
                //通知fragment可见
                nextFragment.setUserVisibleHint(true);
                // Slot 1 is the root; this writes it whatever currentFragmentLevel is and does not
                // change the level, which starts at 1.
                FRAGMENT_TYPE_TAG[1] = BranchActivity.fragmentTags[page];
                view.currentFragmentTag = FRAGMENT_TYPE_TAG[1];
                // commitAllowingStateLoss lets the commit run even after the activity has saved
                // its state, at the cost of the change being lost if that saved state is restored.
                fTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * 根据Index加入或提交Fragment
     *
     * @param act
     */
    public void fragmentGo(int act, boolean isHideActivityTitleManager, boolean isReplace, int anim, boolean isClearBackStack) {
        // -1 means no target page, and the call does nothing.
        if (act != -1) {
            //获取事务
            FragmentManager fragmentManager = view.getSupportFragmentManager();

            FragmentTransaction fTransaction = fragmentManager.beginTransaction();
            startAnimotion(anim, fTransaction);
            //隐藏当前fragment
            if (view.getCurrentFragment() != null) {
                // Replacing removes the current fragment because its level slot will be
                // overwritten. Pushing only hides it, so fragmentBack can show it again later.
                if (isReplace) {
                    fTransaction.remove(view.getCurrentFragment());
                } else {
                    fTransaction.hide(view.getCurrentFragment());
                }
            }
            Fragment nextFragment;
            nextFragment = fragmentManager.findFragmentByTag(BranchActivity.fragmentTags[act]);
            if (nextFragment == null) {//无法重用的Fragment获取重新生成一个对象
                nextFragment = model.getFragment(act);
                isAdd = 1;
            } else {
                //旧的fragment不在下层时移除,并重新生成一个对象
                if (!isTagOnLowerLevel(BranchActivity.fragmentTags[act], isReplace ? currentFragmentLevel - 1 : currentFragmentLevel)) {
                    fTransaction.remove(nextFragment);
                }
                fragmentManager.findFragmentByTag(BranchActivity.fragmentTags[act]);
                nextFragment = model.getFragment(act);
                isAdd = 1;
            }
            //将要显示的fragment设置为当前的
            this.view.setCurrentFragment((BaseFragment) nextFragment);
            BaseFragment next = view.getCurrentFragment();
            if (next != null) {
                if (isAdd == 1) {
                    //添加fragment
                    fTransaction.add(R.id.branch_content_fragment, next, BranchActivity.fragmentTags[act]);
                }
                //从back堆栈恢复fragment
                if (next.isDetached()) {
                    fTransaction.attach(next);
                }
                //显示fragment
                fTransaction.show(next);
                //通知fragment可见
                next.setUserVisibleHint(true);
                if (isAdd == 1) {
                    //同级跳转层级保持不变
                    if (!isReplace) {
                        // Example: at level 2, a push moves to level 3 and writes the tag into
                        // slot 3, while a replace stays at 2 and overwrites slot 2.
                        currentFragmentLevel = currentFragmentLevel + 1;
                    }
                    FRAGMENT_TYPE_TAG[currentFragmentLevel] = BranchActivity.fragmentTags[act];
                    view.currentFragmentTag = FRAGMENT_TYPE_TAG[currentFragmentLevel];
                    fTransaction.commitAllowingStateLoss();
                    // The title bar is shown and titled with the page's tag unless the caller
                    // asked to hide it; in that case the bar is left exactly as it was.
                    if (!isHideActivityTitleManager) {
                        view.showTitleBar();
                        //设置左侧按钮
                        view.getTitleManager().setFinish(TitleManager.FINISH_WX);
                        //设置标题
                        view.getTitleManager().setTitleName(BranchActivity.fragmentTags[act]);
                    }
                } else {
                    view.currentFragmentTag = FRAGMENT_TYPE_TAG[currentFragmentLevel];
                    fTransaction.commitAllowingStateLoss();
                    view.showTitleBar();
                    //设置左侧按钮
                    view.getTitleManager().setFinish(TitleManager.FINISH_WX);
                    //设置标题
                    view.getTitleManager().setTitleName(BranchActivity.fragmentTags[act]);
                }
                isAdd = 0;
            }
        }
    }


    /**
     * Linear scan of slots DEFAULT_MIN_LEVEL through topLevel inclusive. A topLevel below 1 scans
     * nothing and returns false. Slots above topLevel are not checked, so stale tags left there do
     * not count as present.
     */
    private boolean isTagOnLowerLevel(String tag, int topLevel) {
        for (int i = DEFAULT_MIN_LEVEL; i <= topLevel; i++) {
            if (FRAGMENT_TYPE_TAG[i].equals(tag)) {
                return true;
            }
        }
        return false;
    }

    //动画控制,目前不设置任何动画
    private void startAnimotion(int animiType, FragmentTransaction fTransaction) {
        // Only a default case exists, so every anim value leaves the transaction without any
        // animation.
        switch (animiType) {
            default:
                break;
        }
    }

    public void RemoveAll(int page) {

    }

    /**
     * 获得返回事件
     *
     * @param currentFragment
     */
    public void onBackPressed(BaseFragment currentFragment) {
        // Pending HTTP work is cancelled before any back handling, whichever branch follows.
        BaseModle.cancelHttp();
        // Each listed fragment type handles back through its own onBackActivityResult, and the
        // stack is not popped here. Any other fragment, including null (instanceof is false for
        // null), falls through to the activity's fragmentBack.
        if (currentFragment instanceof OrderWriteFrament) {
            ((OrderWriteFrament) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof AirListFrament) {
            ((AirListFrament) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof ReturnAirListFrament) {
            ((ReturnAirListFrament) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof SelectFragment) {
            ((SelectFragment) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof MeOrderDetFrament) {
            ((MeOrderDetFrament) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof ChangeAirlistFrament) {
            ((ChangeAirlistFrament) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof DataListFrament) {
            ((DataListFrament) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof ChangeStateFrament) {
            ((ChangeStateFrament) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof RefuseStateFrament) {
            ((RefuseStateFrament) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof OrderListFragment) {
            ((OrderListFragment) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof TrainOrderListFragment) {
            ((TrainOrderListFragment) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof OrderHotelListFragment) {
            ((OrderHotelListFragment) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof HotelOrderWriteFragment) {
            ((HotelOrderWriteFragment) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof TrainOrderWriteFragment) {
            ((TrainOrderWriteFragment) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof ChangeTrainListFragment) {
            ((ChangeTrainListFragment) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof ChangeTrainOrderWriteFragment) {
            ((ChangeTrainOrderWriteFragment) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof TrainOrderDetailFragment) {
            ((TrainOrderDetailFragment) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof SelectApprovalFragment) {
            ((SelectApprovalFragment) currentFragment).onBackActivityResult();
        } else if (currentFragment instanceof ChooseApprovalPersonFragment) {
            ((ChooseApprovalPersonFragment) currentFragment).onBackActivityResult();
        }else if (currentFragment instanceof PayStateFrament) {
            ((PayStateFrament) currentFragment).onBackActivityResult();
        }else if (currentFragment instanceof TrainPayStateFragment) {
            ((TrainPayStateFragment) currentFragment).onBackActivityResult();
        }else if (currentFragment instanceof ApprovalListDetailsFragment) {
            ((ApprovalListDetailsFragment) currentFragment).onBackActivityResult();
        }else if (currentFragment instanceof InternationAirTicketFragment) {
            ((InternationAirTicketFragment) currentFragment).onBackActivityResult();
        }else if (currentFragment instanceof OrderSearchFrament) {
            ((OrderSearchFrament) currentFragment).onBackActivityResult();
        }else if (currentFragment instanceof InternationalSubmitFragment) {
            ((InternationalSubmitFragment) currentFragment).onBackActivityResult();
        }else if (currentFragment instanceof InternationalCityListFragment) {
            ((InternationalCityListFragment) currentFragment).onBackActivityResult();
        }else if (currentFragment instanceof HotelOrderSubmitFragment) {
            ((HotelOrderSubmitFragment) currentFragment).onBackActivityResult();
        }else if (currentFragment instanceof GovernmentSeatFragment) {
            ((GovernmentSeatFragment) currentFragment).onBackActivityResult();
        }else if (currentFragment instanceof ChangePassWordFragment) {
            ((ChangePassWordFragment) currentFragment).onBackActivityResult();
        }else if (currentFragment instanceof ChangeAirOrderWriteFragment) {
            ((ChangeAirOrderWriteFragment) currentFragment).onBackActivityResult();
        }else if (currentFragment instanceof CheckStandFragment) {
            ((CheckStandFragment) currentFragment).onBackActivityResult();
        }else {
            view.fragmentBack();
        }
    }

    public void onActivityResult(BaseFragment currentFragment, int requestCode, int resultCode, Intent data) {

    }

    public void onReceiveGoOrBack(String val, int page, boolean isReplace, boolean isHideActivityTitleManager, boolean isClearBackStack) {
        // Switching on a null val throws NullPointerException; any string other than "go" or
        // "back" is ignored.
        switch (val) {
            case "go":
                // The activity's fragmentGo takes isHideActivityTitleManager before isReplace, the
                // reverse of this method's parameter order, and takes no anim argument.
                view.fragmentGo(page, isHideActivityTitleManager, isReplace, isClearBackStack);
                break;
            case "back":
                view.fragmentBack();
                break;
            default:
                break;
        }
    }

    public void fragmentBack(boolean isDestory, int anim) {
        FragmentManager fm = view.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        startAnimotion(anim, ft);
        // At the root level the slot is cleared and the activity is finished, so the stack never
        // goes below level 1.
        if (currentFragmentLevel == DEFAULT_MIN_LEVEL) {
            FRAGMENT_TYPE_TAG[currentFragmentLevel] = "0";
            view.finish();
        } else {
            ft.hide(view.getCurrentFragment());
            // Without isDestory, the popped fragment stays in the FragmentManager, hidden, and its
            // tag stays in the slot above the new level. A later fragmentGo to that tag then finds
            // it by lookup and either keeps or removes it.
            if (isDestory) {//摧毁该fragment
                Fragment f = fm.findFragmentByTag(FRAGMENT_TYPE_TAG[currentFragmentLevel]);
                ft.remove(f);
                FRAGMENT_TYPE_TAG[currentFragmentLevel] = "0";
            }
            currentFragmentLevel = currentFragmentLevel - 1;
            // The fragment below is found by the tag stored for its level, so that slot must name
            // a fragment the FragmentManager still holds.
            Fragment next = fm.findFragmentByTag(FRAGMENT_TYPE_TAG[currentFragmentLevel]);
            view.setCurrentFragment((BaseFragment) next);
            if (next.isDetached()) {
                ft.attach(next);
            }
            ft.show(next);
            ft.commitAllowingStateLoss();
            // The title bar is shown, with the tag as its title, when
            // FragmentHelp.checkFragmentTag returns false for the tag now on top. It is hidden
            // when that check returns true.
            if (!FragmentHelp.checkFragmentTag(FRAGMENT_TYPE_TAG[currentFragmentLevel])) {
                view.getTitleManager().setTitleName(FRAGMENT_TYPE_TAG[currentFragmentLevel]);
                view.showTitleBar();
            } else {
                view.hideTitleBar();
            }
        }
    }

}
