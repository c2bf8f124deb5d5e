package sg.lanteto.alias;

/**
 * Ids of the data-binding variables (the class the data-binding compiler writes): 0 stands for all
 * of them, the others follow the variable names in order.
 */
public class BR {
    public static final int _all = 0;
    public static final int formatter = 1;
    public static final int restoreMembershipData = 2;
}
