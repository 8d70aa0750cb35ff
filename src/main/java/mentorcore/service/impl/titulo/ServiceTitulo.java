package mentorcore.service.impl.titulo;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceTitulo extends CoreService {

    public static final String FIND_CARTEIRA_TITULO_BY_COLABORADOR = "findCarteiraTituloByColaborador";

    public static final String FIND_LIBERACAO_TITULO_POR_TITULO = "findLiberacaoTituloPorTitulo";

    /**
     * The releases (LiberacaoTitulos) that hold the title of the attribute "titulo".
     */
    public List findLiberacaoTituloPorTitulo(CoreRequestContext request) {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct i.liberacaoTitulo from ItemLiberacaoTitulo i where i.titulo = :titulo order by i.liberacaoTitulo.identificador")
                .setParameter("titulo", titulo)
                .list();
    }

    /**
     * Whether the title of the attribute "titulo" has any payment (BaixaTitulo).
     */
    public Boolean existeBaixaTitulo(CoreRequestContext request) {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(b) from BaixaTitulo b where b.titulo = :titulo")
                .setParameter("titulo", titulo)
                .uniqueResult();
        return n != null && n.longValue() > 0;
    }

    /**
     * The receivable titles of the own invoice number "nrNota" with the installment "parcela".
     */
    public List findTitulosNFPropria(CoreRequestContext request) {
        return findTitulosNota("t.infPagamentoNfPropria.notaFiscalPropria", "", (short) 1, request);
    }

    /**
     * The payable titles of the third-party invoice number "nrNota" with the installment "parcela".
     */
    public List findTitulosNFTerceiro(CoreRequestContext request) {
        return findTitulosNota("t.infPagamentoNfTerceiros.notaFiscalTerceiros", "", (short) 0, request);
    }

    /**
     * The payable titles of the own incoming invoice (nature of operation 0 = incoming) number
     * "nrNota" with the installment "parcela".
     */
    public List findTitulosNFPropriaFaturamentoEntrada(CoreRequestContext request) {
        return findTitulosNota("t.infPagamentoNfPropria.notaFiscalPropria",
                " and t.infPagamentoNfPropria.notaFiscalPropria.naturezaOperacao.entradaSaida = 0", (short) 0, request);
    }

    private List findTitulosNota(String nota, String condicao, short pagRec, CoreRequestContext request) {
        Number nrNota = (Number) request.getAttribute("nrNota");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Titulo t where " + nota + ".numeroNota = :nrNota and t.numParcTituloEstnota = :parcela"
                        + " and t.pagRec = :pagRec" + condicao + " order by t.identificador")
                .setParameter("nrNota", nrNota != null ? nrNota.intValue() : null)
                .setParameter("parcela", (Short) request.getAttribute("parcela"))
                .setParameter("pagRec", pagRec)
                .list();
    }

    /**
     * Whether the title of the attribute "titulo" has a payment (BaixaTitulo) or is in a
     * collection or payment bordero.
     */
    public Boolean verificaDependenciasTitulo(CoreRequestContext request) {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        if (titulo == null || titulo.getIdentificador() == null) {
            return false;
        }
        for (String entidade : new String[]{"BaixaTitulo", "ItemBorderoCobranca", "ItemBorderoPagamento"}) {
            Number n = (Number) CoreBdUtil.getInstance().getSession()
                    .createQuery("select count(x) from " + entidade + " x where x.titulo = :titulo")
                    .setParameter("titulo", titulo)
                    .uniqueResult();
            if (n != null && n.longValue() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The collection bordero items (ItemBorderoCobranca) of the title of the attribute "titulo".
     */
    public List findBorderoPorTitulo(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemBorderoCobranca i where i.titulo = :titulo order by i.identificador")
                .setParameter("titulo", (Titulo) request.getAttribute("titulo"))
                .list();
    }
}
