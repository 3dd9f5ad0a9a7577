/*
 * Empty marker interface; it declares no methods, so implementing it adds no obligations.
 */
package Interface;

public interface StopChequeInterface {
}
