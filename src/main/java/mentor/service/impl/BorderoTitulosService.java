/*
 * Manages borderôs, both receivable (BorderoTitulos) and payment (BorderoPagamento), by passing
 * request attributes to DAOs. The two delete methods first restore the given collection portfolio
 * (carteira) on the affected titles and only then delete the borderô. The query methods forward
 * date ranges, payable/receivable and provision flags, portfolios and company group to
 * BorderoTitulosDAO unchanged. The two save methods hand the borderô and its list of removed
 * titles to core DAOs that do the saving. The attribute types vary between methods, for example
 * id_bordero is read as Long in one place and as Integer in another, so callers must match each
 * method's cast.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.BorderoPagamento;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemBorderoPagamento;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.components.borderocobranca.CompBorderoTitulos;
import com.touchcomp.basementorservice.service.impl.titulo.ServiceTituloImpl;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class BorderoTitulosService extends Service {

    public static final String APAGAR_BORDERO = "apagarBordero";
    public static final String APAGAR_BORDERO_PAGAMENTO = "apagarBorderoPagamento";
    public static final String ULTIMO_BORDERO_CARTEIRA_COBRANCA = "ultimoBorderoCarteiraCobranca";
    public static final String BORDERO_CONTRA_PARTIDA = "borderoContraPartida";
    public static final String VERIFICAR_BORDERO_NO_TITULO = "verificarBorderoNoTitulo";
    public static final String VERIFICAR_BORDERO_NO_TITULO1 = "verificarBorderoNoTitulo1";
    public static final String VERIFICAR_BORDERO_PAGAMENTO_NO_TITULO = "verificarBorderoPagamentoNoTitulo";
    public static final String ATUALIZAR_BOLETOS_BORDERO = "atualializarBoletosBordero";
    public static final String FIND_TITULOS_TO_BORDERO = "findTitulosToBordero";

    public static final String FIND_TITULOS_TO_BORDERO_PAGAMENTO_BY_LIBERACAO = "findTitulosToBorderoPagamentoByLiberacao";
    public static final String FIND_TITULOS_TO_BORDERO_PAGAMENTO = "findTitulosToBorderoPagamento";
    public static final String VERIFICA_BORDERO_PAGAMENTO_BY_TITULO = "verificaBorderoPagamentoByTitulo";
    public static final String SUM_VR_BAIXA_BY_TITULO = "sumVrBaixaByTitulo";
    public static final String SUM_VALOR_PAGO_BORDERO_PAGAMENTO = "sumValorPagoBorderoPagamento";
    public static final String SALVAR_BORDERO_PAGAMENTO = "salvarBorderoPagamento";
    public static final String SALVAR_BORDERO_RECEBIMENTO = "salvarBorderoRecebimento";

    /**
     * CompBorderoTitulos first writes the portfolio back onto the borderô's titles. The borderô is
     * then saved, so that change is stored, and only afterwards deleted. The method returns true
     * whenever no exception is thrown.
     */
    public Object apagarBordero(CoreRequestContext req) throws ExceptionDatabase {
        BorderoTitulos vo = (BorderoTitulos) req.getAttribute("vo");
        CarteiraCobranca cart  = (CarteiraCobranca) req.getAttribute("carteira");

        /* Atualiza a carteira de cobranca no titulo */
        vo = new CompBorderoTitulos().atualizarCartTituloBeforeDeleteBordero(vo, cart);
        vo = (BorderoTitulos) DAOFactory.getInstance().getBorderoTitulosDAO().saveOrUpdate(vo);

        DAOFactory.getInstance().getBorderoTitulosDAO().delete(vo);

        return true;
    }

    public Object apagarBorderoPagamento(CoreRequestContext req) throws ExceptionDatabase {
        BorderoPagamento bordero = (BorderoPagamento) req.getAttribute("vo");
        CarteiraCobranca cart = (CarteiraCobranca) req.getAttribute("carteira");


        // For each item, the title reached through its release item (item liberação) takes
        // precedence over a direct title. Items with neither are skipped. cart must be non-null
        // whenever any item has a title.
        for (ItemBorderoPagamento item : bordero.getItemBordero()) {
            if (item.getItemLiberacao() != null) {
                ((ServiceTituloImpl) getBean(ServiceTituloImpl.class)).updateTituloCarteiraCobrancao(item.getItemLiberacao().getTitulo().getIdentificador(), cart.getIdentificador());
            } else if (item.getTitulo() != null) {
                ((ServiceTituloImpl) getBean(ServiceTituloImpl.class)).updateTituloCarteiraCobrancao(item.getTitulo().getIdentificador(), cart.getIdentificador());
            }
        }

        // The borderô is deleted only after all its titles have been moved back to the portfolio.
        DAOFactory.getInstance().getDAOBorderoPagamento().delete(bordero);
        return true;
    }

    public Long ultimoBorderoCarteiraCobranca(CoreRequestContext request) {
        // Read as Long here. A value of another type fails the cast.
        Long id_carteira = (Long) request.getAttribute("id_carteira");
        Long resultado = DAOFactory.getInstance().getBorderoTitulosDAO().ultimoBorderoCarteiraCobranca(id_carteira);
        return resultado;
    }

    public Long borderoContraPartida(CoreRequestContext request) {
        Long id_bordero = (Long) request.getAttribute("id_bordero");
        Long resultado = DAOFactory.getInstance().getBorderoTitulosDAO().borderoContraPartida(id_bordero);
        return resultado;
    }

    public List verificarBorderoNoTitulo(CoreRequestContext request) {
        // id_bordero is cast to Long in this method but to Integer in
        // verificarBorderoPagamentoNoTitulo, so the same attribute name needs different types.
        Long id_bordero = (Long) request.getAttribute("id_bordero");
        List lista = DAOFactory.getInstance().getBorderoTitulosDAO().verificarBorderoNoTitulo(id_bordero);
        return lista;
    }

    public List verificarBorderoNoTitulo1(CoreRequestContext request) {
        // id_titulo must be an Integer.
        Integer id_titulo = (Integer) request.getAttribute("id_titulo");
        List lista = DAOFactory.getInstance().getBorderoTitulosDAO().verificarBorderoNoTitulo1(id_titulo);
        return lista;
    }

    public List verificarBorderoPagamentoNoTitulo(CoreRequestContext request) {
        Integer id_bordero = (Integer) request.getAttribute("id_bordero");
        List lista = DAOFactory.getInstance().getBorderoTitulosDAO().verificarBorderoPagamentoNoTitulo(id_bordero);
        return lista;
    }

    public void atualializarBoletosBordero(CoreRequestContext request) throws ExceptionService {
        // Only titles that have a boleto are saved, one simpleSave per boleto. An empty list does
        // nothing, and a null list fails at the loop.
        List<Titulo> titulos = (List<Titulo>) request.getAttribute("titulos");
        for (Object obj : titulos) {
            Titulo titulo = (Titulo) obj;
            if (titulo.getBoletoTitulo() != null) {
                simpleSave(CoreDAOFactory.getInstance().getDAOBoletoTitulo(), titulo.getBoletoTitulo());
            }
        }
    }

    public List findTitulosToBordero(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Short pagRec = (Short) request.getAttribute("pagRec");
        Short provisao = (Short) request.getAttribute("provisao");
        Short tipoPesquisa = (Short) request.getAttribute("tipoPesquisa");
        CarteiraCobranca cart = (CarteiraCobranca) request.getAttribute("cart");
        Boolean titulosSemBordero = (Boolean) request.getAttribute("titulosSemBordero");
        MeioPagamento meioPagamento = (MeioPagamento) request.getAttribute("meioPagamento");

        // The DAO takes cart before tipoPesquisa, unlike the order in which the attributes are
        // read. Here meioPagamento is the entity itself.
        List titulos = DAOFactory.getInstance().getBorderoTitulosDAO().findTitulosToBordero(dataInicial, dataFinal, pagRec, provisao, cart, tipoPesquisa, titulosSemBordero, meioPagamento);
        return titulos;
    }

    public List findTitulosToBorderoPagamentoByLiberacao(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Short pagRec = (Short) request.getAttribute("pagRec");
        Short provisao = (Short) request.getAttribute("provisao");
        CarteiraCobranca carteiraOrigem = (CarteiraCobranca) request.getAttribute("carteiraOrigem");
        CarteiraCobranca carteiraDestino = (CarteiraCobranca) request.getAttribute("carteiraDestino");
        Short tipoPesquisa = (Short) request.getAttribute("tipoPesquisa");
        // The company group comes from the attribute key "grupoEmpresaLog".
        GrupoEmpresa grupoEmpresa = (GrupoEmpresa) request.getAttribute("grupoEmpresaLog");
        Short filtrarMeioPagamento = (Short) request.getAttribute("filtrarMeioPagamento");
        // Here the payment means is a Long identifier, filtered according to filtrarMeioPagamento,
        // not the MeioPagamento entity used in findTitulosToBordero.
        Long meioPagamento = (Long) request.getAttribute("meioPagamento");

        List itensLiberacao = DAOFactory.getInstance().getBorderoTitulosDAO().findTitulosToBorderoPagamentoByLiberacao(dataInicial, dataFinal, pagRec, provisao, carteiraOrigem, grupoEmpresa, tipoPesquisa, carteiraDestino,
                filtrarMeioPagamento, meioPagamento);

        return itensLiberacao;
    }

    public List findTitulosToBorderoPagamento(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Short pagRec = (Short) request.getAttribute("pagRec");
        Short provisao = (Short) request.getAttribute("provisao");
        CarteiraCobranca carteiraOrigem = (CarteiraCobranca) request.getAttribute("carteiraOrigem");
        CarteiraCobranca carteiraDestino = (CarteiraCobranca) request.getAttribute("carteiraDestino");
        Short tipoPesquisa = (Short) request.getAttribute("tipoPesquisa");
        GrupoEmpresa grupoEmpresa = (GrupoEmpresa) request.getAttribute("grupoEmpresaLog");

        // Same filters as the liberação variant, but without the payment-means filter.
        List titulos = DAOFactory.getInstance().getBorderoTitulosDAO().findTitulosToBorderoPagamento(dataInicial, dataFinal, pagRec, provisao, carteiraOrigem, grupoEmpresa, tipoPesquisa, carteiraDestino);
        return titulos;
    }

    public Boolean verificaBorderoPagamentoByTitulo(CoreRequestContext request) {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        // Returns the DAO's Boolean as is.
        return DAOFactory.getInstance().getBorderoTitulosDAO().findAllBorderoPagamentoByTitulo(titulo);
    }

    public Double sumVrBaixaByTitulo(CoreRequestContext request) {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        Double sumVrBaixas = DAOFactory.getInstance().getBorderoTitulosDAO().sumVrBaixaByTitulo(titulo);
        // A null, zero or negative sum becomes 0.0, while a positive one passes through. For
        // example, null gives 0.0 and 120.5 gives 120.5.
        return (sumVrBaixas != null) && (sumVrBaixas > 0.0) ? sumVrBaixas : 0.0;
    }

    public Double sumValorPagoBorderoPagamento(CoreRequestContext request) {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        Boolean possuiLiberacao = (Boolean) request.getAttribute("possuiLiberacao");
        // Unlike sumVrBaixaByTitulo, the DAO's value is returned unchanged, null included.
        return DAOFactory.getInstance().getBorderoTitulosDAO().sumValorPagoBorderoPagamento(titulo, possuiLiberacao);
    }

    public BorderoPagamento salvarBorderoPagamento(CoreRequestContext request) throws ExceptionService {
        // titulosRemovidos is cast without checking its element type; the DAO receives it together
        // with the payment borderô.
        List<Titulo> titulos = (List) request.getAttribute("titulosRemovidos");
        BorderoPagamento bordero = (BorderoPagamento) request.getAttribute("borderoPagamento");
        return CoreDAOFactory.getInstance().getDAOBorderoPagamento().salvarBorderoPagamento(titulos, bordero);
    }

    public BorderoTitulos salvarBorderoRecebimento(CoreRequestContext request) throws ExceptionService {
        // Same contract as salvarBorderoPagamento, for a receivable borderô.
        List<Titulo> titulos = (List) request.getAttribute("titulosRemovidos");
        BorderoTitulos bordero = (BorderoTitulos) request.getAttribute("borderoTitulos");
        return CoreDAOFactory.getInstance().getDAOBorderoTitulos().salvarBorderoRecebimento(titulos, bordero);
    }
}
