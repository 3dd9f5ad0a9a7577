package billpay.model;

// a biller category of the service-complaint screen: shown by name, sent as billerType / categoryCode
public class BillerCategoryRes {

    public String name;
    public String billerType;
    public String categoryCode;

    public BillerCategoryRes(String name, String billerType, String categoryCode) {
        this.name = name;
        this.billerType = billerType;
        this.categoryCode = categoryCode;
    }

    @Override
    public String toString() {
        return name;
    }
}
