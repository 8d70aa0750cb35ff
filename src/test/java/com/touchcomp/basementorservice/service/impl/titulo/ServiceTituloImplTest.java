package com.touchcomp.basementorservice.service.impl.titulo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import mentor.auxmain.TestStart;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The bills that the cooperative events' batch takes for its repayments, on the Firebird
 * database: receivable or payable, issued and due within the periods, of one means of payment
 * when one is given.
 */
class ServiceTituloImplTest {

    @BeforeAll
    static void iniciar() {
        TestStart.iniciarSpring();
    }

    @Test
    void filtraPorPeriodosTipoEMeioPagamento() throws Exception {
        // A year of its own for each run, far from other bills.
        String ano = String.valueOf(2100 + System.nanoTime() % 7000);
        Date inicio = ToolDate.strToDate("01/01/" + ano);
        Date fim = ToolDate.strToDate("31/12/" + ano);
        MeioPagamento boleto = meio("Boleto");
        MeioPagamento pix = meio("Pix");

        Titulo dentro = salvar(titulo((short) 1, "10/03/" + ano, "10/04/" + ano, boleto));
        Titulo outroMeio = salvar(titulo((short) 1, "10/03/" + ano, "10/04/" + ano, pix));
        salvar(titulo((short) 0, "10/03/" + ano, "10/04/" + ano, boleto));
        salvar(titulo((short) 1, "10/03/" + ano, "10/01/" + (Integer.parseInt(ano) + 1), boleto));

        ServiceTituloImpl service = Context.get(ServiceTituloImpl.class);
        assertEquals(List.of(dentro.getIdentificador()),
                ids(service.findTitulosPorDataEmissaoAndVencimentoAndMeioPagAndTipoDocAndPagRec(inicio, fim, inicio, fim, (short) 1, boleto, null)));
        assertEquals(List.of(dentro.getIdentificador(), outroMeio.getIdentificador()),
                ids(service.findTitulosPorDataEmissaoAndVencimentoAndMeioPagAndTipoDocAndPagRec(inicio, fim, inicio, fim, (short) 1, null, null)));
        assertEquals(List.of(outroMeio.getIdentificador()),
                ids(service.findTitulosPorDataEmissaoAndVencimentoAndMeioPagAndTipoDocAndPagRec(inicio, fim, inicio, fim, (short) 1, pix, null)));
    }

    private static List<Long> ids(List<Titulo> titulos) {
        return titulos.stream().map(Titulo::getIdentificador).collect(Collectors.toList());
    }

    private static MeioPagamento meio(String descricao) throws Exception {
        MeioPagamento m = new MeioPagamento();
        m.setDescricao(descricao);
        // with its NF-e payment kind, which the financial options' screen reads from every means of payment
        m.setTipoPagamentoNFe((TipoPagamentoNFe) CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(TipoPagamentoNFe.class), "codigo", "01", 0));
        return salvar(m);
    }

    private static Titulo titulo(short pagRec, String emissao, String vencimento, MeioPagamento meio) {
        Titulo t = new Titulo();
        t.setPagRec(pagRec);
        t.setDataEmissao(ToolDate.strToDate(emissao));
        t.setDataVencimento(ToolDate.strToDate(vencimento));
        t.setMeioPagamento(meio);
        t.setValor(100.0);
        return t;
    }

    private static <T> T salvar(T vo) throws Exception {
        return (T) Service.simpleSave(new CoreBaseDAO(vo.getClass()), vo);
    }
}
