/*
 * Adjusts a purchase order's existing provisioned titles to the value not yet received, instead of
 * rebuilding them. atualizarTitulosOC works out the remaining value and sorts both titles and due
 * dates by date. If the titles exceed that value, it lowers titles from the earliest due date
 * onward; otherwise it raises each due date's title toward its percentage share. Zero-valued
 * titles are then passed to removerTitulosValor0, and the managerial accounting entries are
 * rebuilt from what is left.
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

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

public class AuxBaixaTitOCVencRecente {

    /**
     * Fetched from the Spring context per instance; it provides the order totals and creates
     * titles for due dates that have none.
     */
    private CompGerarTitulosOrdemCompra compGerarTitulosOrdemCompra = (CompGerarTitulosOrdemCompra) ConfApplicationContext.getBean(CompGerarTitulosOrdemCompra.class);

    void atualizarTitulosOC(OrdemCompra oc, double percRecep, OpcoesFinanceiras opcoes, boolean isDeleteRecep, OpcoesContabeis opcoesContabeis) throws ExceptionTitulo, ExceptionService, ExceptionInvalidData {
        HashMap valoresFinancOC = compGerarTitulosOrdemCompra.getValorFinanceiroOC(oc.getItemOrdemCompra());
        // The order total read under the key valorTotalICMSST is the base that the received
        // percentage is taken from.
        Double valorRemanescenteOC = (Double) valoresFinancOC.get("valorTotalICMSST");

        Double vlrTotalTitulosOC = CoreUtilityFactory.getUtilityTitulos().getValorTotalTitulos(oc.getTitulos());

        // Example: a total of 900 with percRecep 33.33 leaves 600.03 still to be provisioned.
        valorRemanescenteOC = valorRemanescenteOC - valorRemanescenteOC * percRecep / 100;

        // Sorting matters because getTituloMaior0 takes the first positive title in list order, so
        // reductions hit the earliest due dates first.
        ordenarTitulosDataVenc(oc.getTitulos());
        ordenarOCDataVenc(oc.getVencimentosOrdemCompra());

        // Equal values also take the raising path, which can still move value between titles
        // toward their percentage shares.
        if (vlrTotalTitulosOC > valorRemanescenteOC) {
            diminuirValorTitulos(vlrTotalTitulosOC, valorRemanescenteOC, oc, opcoes);
        } else {
            somarValorTitulos(vlrTotalTitulosOC, valorRemanescenteOC, oc, opcoes, opcoesContabeis);
        }
        CoreUtilityFactory.getUtilityTitulos().removerTitulosValor0(oc.getTitulos());
        CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(oc.getItemOrdemCompra(), oc.getTitulos(), oc.getEmpresa());
    }

    /**
     * Finds the title by exact due-date equality, or creates one for the installment and appends
     * it to titulosAux, which here is the order's own list.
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

    private void diminuirValorTitulos(Double vlrTotalTitulosOC, Double valorRemanescenteOC, OrdemCompra oc, OpcoesFinanceiras opcoes) {
        double vlrDiminuir = vlrTotalTitulosOC - valorRemanescenteOC;

        // Example: titles of 300, 300 and 300 with 600 remaining give 300 to remove; the first
        // title is not above 300, so it drops to 0 and the loop ends. The loop stops early if no
        // title with a positive value is left.
        while (vlrDiminuir > 0) {
            Titulo t = getTituloMaior0(oc.getTitulos());
            if (t == null) {
                break;
            }
            if (t.getValor() > vlrDiminuir) {
                t.setValor(t.getValor() - vlrDiminuir);
                vlrDiminuir = 0;
            } else {
                // Rounding to two places keeps floating-point residue from leaving a tiny positive
                // amount that would zero out another title.
                vlrDiminuir = ContatoFormatUtil.arrredondarNumero(vlrDiminuir - t.getValor(), 2);
                t.setValor(0d);
            }
        }
    }

    private void somarValorTitulos(Double vlrTotalTitulosOC, Double valorRemanescenteOC, OrdemCompra oc, OpcoesFinanceiras opcoes, OpcoesContabeis opcoesContabeis) throws ExceptionService, ExceptionTitulo, ExceptionInvalidData {
        double vlrSomar = valorRemanescenteOC - vlrTotalTitulosOC;
        Titulo t = null;
        for (int i = 0; i < oc.getVencimentosOrdemCompra().size(); i++) {
            OrdemCompraVencimentos ocVenc = oc.getVencimentosOrdemCompra().get(i);
            t = getTituloVenc(oc.getTitulos(), ocVenc, opcoes, opcoesContabeis);
            // The target for this due date is its rounded share of the remaining value, for
            // example 50 percent of 600 is 300.
            double aux = ContatoFormatUtil.arrredondarNumero((valorRemanescenteOC * ocVenc.getPercPagOrdemCompra() / 100), 2);
            // Titles are only ever raised here; a title already above its target is left as it is,
            // and the difference shows up in vlrSomar.
            if (t.getValor() < aux) {
                double temp = aux - t.getValor();
                vlrSomar -= temp;
                t.setValor(t.getValor() + temp);
            }
        }

        if (t != null) {
            // The leftover goes to the title of the latest due date. Example: titles 350 and 100
            // with 600 remaining and targets of 300 each give vlrSomar 150. The second title is
            // raised by 200, leaving -50, so it ends at 250 and the total is 600.
            t.setValor(t.getValor() + vlrSomar);
        }
    }

    /**
     * Returns the first title with a positive value in list order, or null when every title is
     * zero or negative.
     */
    private Titulo getTituloMaior0(List<Titulo> titulos) {
        for (Titulo titulo : titulos) {
            if (titulo.getValor() > 0) {
                return titulo;
            }
        }
        return null;
    }

    /**
     * Sorts in place by due date; a null due date would make compareTo throw.
     */
    private void ordenarTitulosDataVenc(List<Titulo> titulos) {
        Collections.sort(titulos, new Comparator<Titulo>() {
            @Override
            public int compare(Titulo o1, Titulo o2) {
                return o1.getDataVencimento().compareTo(o2.getDataVencimento());
            }
        });

    }

    private void ordenarOCDataVenc(List<OrdemCompraVencimentos> vencimentosOrdemCompra) {
        Collections.sort(vencimentosOrdemCompra, new Comparator<OrdemCompraVencimentos>() {
            @Override
            public int compare(OrdemCompraVencimentos o1, OrdemCompraVencimentos o2) {
                return o1.getDataVencimento().compareTo(o2.getDataVencimento());
            }
        });

    }

}
