/*
 * Empty interface that declares no methods, so implementing it needs no code.
 */
package me.drarinia.aceydoozy.billing;

public interface BillingCallback2
{
}
