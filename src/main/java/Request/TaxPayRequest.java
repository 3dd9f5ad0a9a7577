package Request;

public class TaxPayRequest extends BaseRequest {
public String url20;
}
