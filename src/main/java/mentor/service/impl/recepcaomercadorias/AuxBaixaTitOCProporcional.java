/*
 * Rebuilds a purchase order's provisioned payable titles after a receipt. It spreads the value not
 * yet received over the order's due dates, using each due date's payment percentage.
 * atualizarTitulosOC empties the order's title list, works out the remaining value, and for every
 * due date gets or creates a title through getTituloVenc before setting that title's share. The
 * rounding remainder goes to the last title, and the managerial accounting entries are then
 * rebuilt from the new titles.
 */
package mentor.service.impl.recepcaomercadorias;

import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompraVencimentos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.titulo.ExceptionTitulo;
import com.touchcomp.basementorservice.components.titulos.impl.CompGerarTitulosOrdemCompra;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contatocore.util.ContatoFormatUtil;

import java.util.HashMap;
import java.util.List;

import mentorcore.utilities.CoreUtilityFactory;

public class AuxBaixaTitOCProporcional {

    /**
     * Looked up in the Spring context whenever an instance is built; it supplies the order's
     * financial totals and creates new titles.
     */
    private CompGerarTitulosOrdemCompra compGerarTitulosOrdemCompra = (CompGerarTitulosOrdemCompra) ConfApplicationContext.getBean(CompGerarTitulosOrdemCompra.class);

    void atualizarTitulosOC(OrdemCompra oc, double percRecep, OpcoesFinanceiras opcoes, OpcoesContabeis opcoesContabeis) throws ExceptionTitulo, ExceptionInvalidData {

        oc.getTitulos().clear();
        HashMap valoresFinancOC = compGerarTitulosOrdemCompra.getValorFinanceiroOC(oc.getItemOrdemCompra());
        Double valorTotal = (Double) valoresFinancOC.get("valorTotalICMSST");
        // Keeps only the part not yet received: with a total of 1000 and percRecep 40, the value
        // becomes 600.
        valorTotal = valorTotal - valorTotal * percRecep / 100;

        // This is the same list object as oc.getTitulos(), so getTituloVenc adds new titles
        // straight into the order, and the contains check below stops a second insertion.
        List<Titulo> titulosAux = oc.getTitulos();
        Double valorTotalAcu = 0.0;
        Titulo titulo = null;
        for (OrdemCompraVencimentos venc : oc.getVencimentosOrdemCompra()) {
            titulo = getTituloVenc(titulosAux, venc, opcoes, opcoesContabeis);
            titulo.setOrdemCompra(oc);
            if (!oc.getTitulos().contains(titulo)) {
                oc.getTitulos().add(titulo);
            }
            // Each share is rounded to two places: with 600 and three due dates of 33.33 percent
            // each, every title gets 199.98, which sums to 599.94.
            titulo.setValor(ContatoFormatUtil.arrredondarNumero((valorTotal * venc.getPercPagOrdemCompra() / 100), 2));
            valorTotalAcu += titulo.getValor();
        }

        if (titulo != null) {
            // The title of the last due date absorbs the rounding gap (0.06 in the example above),
            // so the titles add up to valorTotal; with no due dates no title exists and this is
            // skipped.
            titulo.setValor(titulo.getValor() + (valorTotal - valorTotalAcu));
        }
        CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(oc.getItemOrdemCompra(), oc.getTitulos(), oc.getEmpresa());
    }

    /**
     * Reuses the title whose due date equals the installment's, otherwise creates one and appends
     * it to titulosAux; the date is the only match key, so installments sharing a date share one
     * title.
     */
    private Titulo getTituloVenc(List<Titulo> titulosAux, OrdemCompraVencimentos venc, OpcoesFinanceiras opcoes, OpcoesContabeis opcoesContabeis) throws ExceptionTitulo, ExceptionInvalidData {
        for (Titulo t : titulosAux) {
            if (t.getDataVencimento().equals(venc.getDataVencimento())) {
                return t;
            }
        }
        Titulo t = compGerarTitulosOrdemCompra.criarTitulos(venc, opcoes, opcoes.getEmpresa());
        t.setOrdemCompra(venc.getOrdemCompra());
        titulosAux.add(t);
        return t;
    }
}
