/*
 * Implemented by the host to move among the appreciation, team, leaderboard and filter screens;
 * each method carries the full state the next screen needs.
 */
package unnamed;

import java.util.ArrayList;

/** Moves between the appreciation, team and filter screens. */
public interface NavigationCallback {
    void onTeamOpened(int departmentPk, String teamName, int organizationPk, String organizationName);
    void onDefaultTeamAppreciate();
    void onAppreciateOpened(int tabPosition, String slug, int strengthPosition, int orgPosition);
    /**
     * Passes the current filter state so the filter screen opens with it;
     * onAppreciateFilterApplied returns the chosen state plus currentFilter and organizationPk.
     */
    void onAppreciateFilter(StrengthList strengthList, OrganizationList organizationList, int tabPosition, ArrayList<StrengthItem> selectedOrgAndStrengthList, String currentTimePeriod, int timePeriodPosition, String currentTimePeriodEditText, String startDate, String endDate);
    /**
     * Its time-period arguments come in a different order from onAppreciateFilter's: edit text,
     * then position, then period.
     */
    void onAppreciateFilterApplied(StrengthList strengthList, OrganizationList organizationList, String currentFilter, int tabPosition, String organizationPk, ArrayList<StrengthItem> selectedOrgAndStrengthList, String currentTimePeriodEditText, int timePeriodPosition, String currentTimePeriod, String startDate, String endDate);
    void onLeaderboardFilter(int leaderboardFilter, int leaderboardTabPosition);
    void onDepartmentFilter(int departmentId, int organizationPk, String organizationName);
}
