package mentorcore.service.impl.titulo;

import com.touchcomp.basementor.model.vo.ContaBancariaPessoa;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.ItemLogDadosTitulo;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentor.service.impl.baixatitulo.BaixaTituloService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.financeiro.utility.UtilityArquivoCnab;

import org.hibernate.Session;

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

    /**
     * The active collection wallet (carteira) at the bank of the preferred active account of the
     * collaborator of the payroll entry "mov", where the bill is paid to; null when there is none.
     */
    public Object findCarteiraTituloByColaborador(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("mov");
        ContaBancariaPessoa conta = UtilityArquivoCnab.getContaBancariaAtivaAndPreferencialByPessoa(mov.getColaborador().getPessoa().getContasBancarias());
        if (conta == null || conta.getInstituicaoValor() == null) {
            return null;
        }
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from CarteiraCobranca c where c.ativo = 1 and c.contaValor.agenciaValor.instituicaoValor = :instituicao"
                        + " order by c.identificador")
                .setParameter("instituicao", conta.getInstituicaoValor())
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * Saves the change log "logTitulos" of a title with the change made: for type "02" (new
     * wallet) the title leaves the bordero items "listBorderoCobranca"; for type "03" the title
     * is deleted, its earlier logs "listLogTitulos" keeping only their copy of its data; for the
     * others the changed title is saved. Returns the saved log.
     */
    public Object salvarLogTitulos(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        LogTitulos vo = (LogTitulos) request.getAttribute("logTitulos");
        String codigo = vo.getTipoAlteracaoTitulo() != null ? vo.getTipoAlteracaoTitulo().getCodigo() : null;
        if ("02".equals(codigo) && request.getAttribute("listBorderoCobranca") != null) {
            for (ItemBorderoCobranca i : (List<ItemBorderoCobranca>) request.getAttribute("listBorderoCobranca")) {
                ItemBorderoCobranca item = (ItemBorderoCobranca) s.merge(i);
                if (item.getBorderoCobranca() != null) {
                    item.getBorderoCobranca().getItemBorderoCobranca().remove(item);
                }
                s.delete(item);
            }
        }
        if ("03".equals(codigo)) {
            if (request.getAttribute("listLogTitulos") != null) {
                for (LogTitulos l : (List<LogTitulos>) request.getAttribute("listLogTitulos")) {
                    ((LogTitulos) s.merge(l)).setTitulo(null);
                }
            }
            Titulo titulo = (Titulo) s.merge(vo.getTitulo());
            vo.setTitulo(null);
            s.flush();
            s.delete(titulo);
        } else if (vo.getTitulo() != null) {
            vo.setTitulo((Titulo) s.merge(vo.getTitulo()));
            if ("01".equals(codigo)) {
                // the balance follows the new value, less what was settled
                BaixaTituloService.atualizarSaldo(s, vo.getTitulo().getIdentificador());
            }
        }
        ItemLogDadosTitulo item = vo.getItemLogDadosTitulo();
        vo.setItemLogDadosTitulo(null);
        vo = (LogTitulos) s.merge(vo);
        if (item != null) {
            item.setLogTitulos(vo);
            vo.setItemLogDadosTitulo((ItemLogDadosTitulo) s.merge(item));
        }
        return vo;
    }
}
