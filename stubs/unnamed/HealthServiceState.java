package unnamed;

// Stands in for the Samsung Health SDK's HealthDataService initialization state.
public class HealthServiceState {
    public static boolean initialized;
}
