/*
 * Serializable ride offer with its id, ticket and voucher flags, and ordered stops.
 */
package br.com.dalvinor.taxi.taximachine.obj;

import java.io.Serializable;

public record OfertaObj(String corridaId, boolean needTicket, boolean needVoucher, String... paradas) implements Serializable { }
