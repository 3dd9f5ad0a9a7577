package billpay;

// the operators of the legacy bill-operator list (BillOperatorAdapter)
public class BillData {

    public static class Bill {
        public String opName;

        public Bill(String opName) {
            this.opName = opName;
        }

        public String getOpName() {
            return opName;
        }
    }
}
