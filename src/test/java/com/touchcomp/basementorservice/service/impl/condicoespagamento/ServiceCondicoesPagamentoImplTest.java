package com.touchcomp.basementorservice.service.impl.condicoespagamento;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;

import java.util.List;
import java.util.UUID;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The payment conditions that the sales screens offer, from the database.
 */
class ServiceCondicoesPagamentoImplTest {

    private static CondicoesPagamento nova(Short saida, Short entrada, Short ativo) throws Exception {
        CondicoesPagamento c = new CondicoesPagamento();
        c.setNome("Cond " + UUID.randomUUID().toString().substring(0, 8));
        c.setTipoCondSaida(saida);
        c.setTipoCondEntrada(entrada);
        c.setAtivo(ativo);
        return (CondicoesPagamento) CoreService.simpleSave(new CoreBaseDAO(CondicoesPagamento.class), c);
    }

    @Test
    void saidaTrazSoAsAtivasMarcadasParaSaida() throws Exception {
        CondicoesPagamento venda = nova((short) 1, (short) 0, (short) 1);
        CondicoesPagamento inativa = nova((short) 1, (short) 1, (short) 0);
        CondicoesPagamento compra = nova((short) 0, (short) 1, (short) 1);

        ServiceCondicoesPagamentoImpl service = new ServiceCondicoesPagamentoImpl();
        List<CondicoesPagamento> saida = service.getCondicoesPagamentoSaida();
        assertTrue(saida.contains(venda));
        assertFalse(saida.contains(inativa));
        assertFalse(saida.contains(compra));

        List<CondicoesPagamento> entrada = service.getCondicoesPagamentoEntrada();
        assertTrue(entrada.contains(compra));
        assertFalse(entrada.contains(inativa));
        assertFalse(entrada.contains(venda));
    }
}
