/*
 * Builds and looks up LoteFabricacao objects for products and grades. Products whose getLoteUnico
 * is 1 are routed to a single lot through the shared ServiceLoteFabricacaoImpl. Other products get
 * a lot in one of four ways: typed in a dialog, found by name or primary key, created unsaved in
 * memory, or chosen by the getServiceSaldoEstProprio core service. That service receives its
 * inputs as named CoreRequestContext attributes together with the company from
 * StaticObjects.getLogedEmpresa. The list and best-lot lookups throw NotFoundLotesException when
 * nothing is found, and where they catch an ExceptionService they log it and rethrow one with a
 * fixed message.
 */
package mentor.utilities.lotefabricacao;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ClearUtil;

public class LoteFabricacaoUtilities {

    private static final TLogger logger = TLogger.get(LoteFabricacaoUtilities.class);
    /**
     * Obtained once from Context when the class is initialized, and used by findLoteUnico and
     * findLotesAll.
     */
    private static final ServiceLoteFabricacaoImpl serviceLoteFabricacaoImpl = (ServiceLoteFabricacaoImpl) Context.get(ServiceLoteFabricacaoImpl.class);

    /**
     * Returns an unsaved lot. For single-lot products it builds a "UNICO" lot dated now without
     * asking. Otherwise the lot data comes from InformarDadosLoteFabFrame.showDialog, and a null
     * result from it becomes NotFoundLotesException.
     */
    public static LoteFabricacao createLoteProduto(Produto produto) throws NotFoundLotesException {
        if (produto.getLoteUnico() != null && produto.getLoteUnico() == 1) {
            LoteFabricacao l = new LoteFabricacao();
            l.setDataFabricacao(new Date());
            l.setLoteFabricacao("UNICO");
            l.setProduto(produto);
            l.setStatusLoteFabricacao(produto.getStatusLoteFabricacao());
            l.setLoteBloqueado(produto.getStatusLoteFabricacao().getLoteBloqueado());
            l.setUnico((short) 1);
            // This second setLoteBloqueado replaces the value just taken from the status, so in
            // this branch the block flag comes from getGerarLoteFabricacaoBloqueado.
            l.setLoteBloqueado(produto.getGerarLoteFabricacaoBloqueado());
            return l;
        }
        LoteFabricacao l = InformarDadosLoteFabFrame.showDialog();
        if (l == null) {
            throw new NotFoundLotesException("Informe os dados do lote antes de continuar.");
        }
        l.setProduto(produto);
        l.setUnico((short) 0);
        // Here the order is reversed: the product's flag is set first, and only when the dialog
        // left no status does that status's own lot-block flag overwrite it.
        l.setLoteBloqueado(produto.getGerarLoteFabricacaoBloqueado());
        if (ToolMethods.isNull(l.getStatusLoteFabricacao())) {
            l.setStatusLoteFabricacao(produto.getStatusLoteFabricacao());
            l.setLoteBloqueado(produto.getStatusLoteFabricacao().getLoteBloqueado());
        }
        return l;
    }

    /**
     * Cria um lote básico para o produto, sem data de validade.
     *
     * @param produto
     * @return
     * @throws ExceptionService
     */
    public static LoteFabricacao criarLoteProdutoBasico(Produto produto) throws ExceptionService {
        // For single-lot products the lot from findLoteUnico is reused, and a new one is built
        // only when that returns null. Either way its fabrication date is reset to now and its
        // name is set to "UNICO".
        if (produto.getLoteUnico() != null && produto.getLoteUnico() == 1) {
            LoteFabricacao l = findLoteUnico(produto);
            if (l == null) {
                l = new LoteFabricacao();
                l.setLoteBloqueado(produto.getGerarLoteFabricacaoBloqueado());
            }
            l.setDataFabricacao(new Date());
            l.setLoteFabricacao("UNICO");
            l.setProduto(produto);
            l.setUnico((short) 1);

            // A reused lot keeps its status and block flag; only a lot without a status gets the
            // product's status and that status's block flag.
            if (ToolMethods.isNull(l.getStatusLoteFabricacao())) {
                l.setStatusLoteFabricacao(produto.getStatusLoteFabricacao());
                l.setLoteBloqueado(produto.getStatusLoteFabricacao().getLoteBloqueado());
            }
            return l;
        } else if (produto.getConfigGerarLoteAuto() != null) {
            LoteFabricacao l = new LoteFabricacao();
            l.setDataFabricacao(new Date());
            l.setDataValidade(null);
            l.setProduto(produto);
            l.setStatusLoteFabricacao(produto.getStatusLoteFabricacao());
            l.setLoteBloqueado(produto.getStatusLoteFabricacao().getLoteBloqueado());
            l.setLoteFabricacao("SERA GERADO AO SALVAR");
            l.setNaoGerarLoteAutomatico((short) 0);
            l.setUnico((short) 0);
            // As in the other branches, this final call overrides the block flag taken from the
            // status two lines earlier.
            l.setLoteBloqueado(produto.getGerarLoteFabricacaoBloqueado());
            return l;
        } else {
            // Same as the automatic branch, but no lot name is set. Both branches read
            // produto.getStatusLoteFabricacao(), so the product must have a status.
            LoteFabricacao l = new LoteFabricacao();
            l.setDataFabricacao(new Date());
            l.setDataValidade(null);
            l.setProduto(produto);
            l.setStatusLoteFabricacao(produto.getStatusLoteFabricacao());
            l.setLoteBloqueado(produto.getStatusLoteFabricacao().getLoteBloqueado());
            l.setNaoGerarLoteAutomatico((short) 0);
            l.setUnico((short) 0);
            l.setLoteBloqueado(produto.getGerarLoteFabricacaoBloqueado());
            return l;
        }
    }

    /**
     * Builds a lot code from three parts joined by "-": serie, note number and supplier, each
     * passed through ToolString.completaZeros with widths 3, 9 and 4. A null serie becomes "UUU"
     * and a null nrNota becomes 1 before that step. codFornecedor must be non-null, since toString
     * is called on it. Unlike the other members, this is an instance method.
     */
    public String criarLotePadrao(Long codFornecedor, String serie, Integer nrNota, Long codProduto) {
        String forn = ToolString.completaZeros(ClearUtil.refina(codFornecedor.toString()), 4, true);
        serie = serie == null ? "UUU" : serie;
        serie = ToolString.completaZeros(serie, 3);
        nrNota = nrNota == null ? 1 : nrNota;
        return serie + "-" + ToolString.completaZeros(ClearUtil.refina(nrNota.toString()), 9, true) + "-" + forn;
    }

    /**
     * Dispatches on the product. A getLoteUnico of 1 ignores the lot text and returns the single
     * lot. Any other value, null included, searches by the lot text.
     */
    public static LoteFabricacao findLoteFabricacao(String lote, Produto produto) throws ExceptionService {
        if (produto.getLoteUnico() != null && produto.getLoteUnico().shortValue() == 1) {
            return findLoteUnico(produto);
        }
        return findLoteFabricacaoI(lote, produto);
    }

    /**
     * Any exception from the service, checked or not, is logged and replaced by an
     * ExceptionService whose message names only the product identifier.
     */
    public static LoteFabricacao findLoteUnico(Produto produto) throws ExceptionService {
        try {
            return serviceLoteFabricacaoImpl.findOrCreateLoteUnico(produto);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Lote de Fabricação para o produto: " + produto.getIdentificador());
        }
    }

    /**
     * Looks up a lot by its uppercased text and by product. When nothing matches, it returns a new
     * unsaved LoteFabricacao carrying the product's status, so a successful call never returns
     * null. A null lot text stays null in both the criteria and the new lot.
     */
    private static LoteFabricacao findLoteFabricacaoI(String lote, Produto produto) throws ExceptionService {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOLoteFabricacao().getVOClass());
            b.and().equal("loteFabricacao", lote != null ? lote.toUpperCase() : lote);
            b.and().equal("produto", produto);
            // The lookup uses lote in upper case, the same form in which a new lot stores it.
            LoteFabricacao loteFabricacao = (LoteFabricacao) Service.executeSearchUniqueResult(b);
            if (loteFabricacao != null) {
                return loteFabricacao;
            }

            LoteFabricacao loteFab = new LoteFabricacao();
            loteFab.setLoteFabricacao(lote != null ? lote.toUpperCase() : lote);
            loteFab.setProduto(produto);
            loteFab.setStatusLoteFabricacao(produto.getStatusLoteFabricacao());
            // The product's status must be non-null, since its block flag is read here.
            loteFab.setLoteBloqueado(produto.getStatusLoteFabricacao().getLoteBloqueado());
            loteFab.setUnico((short) 0);
            // The single-lot flag is set only when the text given is exactly "UNICO".
            if ("UNICO".equals(lote)) {
                loteFab.setUnico((short) 1);
            }
            return loteFab;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The new exception carries only a fixed message; the original is kept in the log.
            throw new ExceptionService("Erro ao pesquisar o Lote de Fabricação.");
        }
    }

    /**
     * Busca os lotes que contem saldo para @grade e que não estejam bloqueados.
     *
     * @param grade
     * @param tipoCentroEstPropTerc
     * @return
     * @throws ExceptionService
     * @throws NotFoundLotesException Quando nenhum lote é encontrado.
     */
    public static List findLotesFabricacaoAbertos(GradeCor grade, Short tipoCentroEstPropTerc) throws ExceptionService, NotFoundLotesException {
        try {
            // The service operation "findLotesAbertos" receives grade, tipoCentroEstPropTerc and
            // empresa. The key spelling differs from findLotesFabricacao, which sends
            // tipoCentroEstoquePropTerc.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grade", grade);
            r.setAttribute("tipoCentroEstPropTerc", tipoCentroEstPropTerc);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List aux = (List) CoreServiceFactory.getServiceSaldoEstProprio().execute(r, "findLotesAbertos");
            // A null result and an empty result both become NotFoundLotesException. Building the
            // message needs the grade, its ProdutoGrade and its product to be non-null, and a
            // missing codigoAuxiliar is printed as an empty string.
            if (aux == null || aux.isEmpty()) {
                throw new NotFoundLotesException("Nenhum lote encontrado para o produto "
                        + grade.getProdutoGrade().getProduto().getIdentificador()
                        + " - " + (grade.getProdutoGrade().getProduto().getCodigoAuxiliar() != null ? grade.getProdutoGrade().getProduto().getCodigoAuxiliar() : "")
                        + " - " + grade.getProdutoGrade().getProduto().getNome() + ". Isto siginifica, que não existe estoque para o mesmo.");
            }
            return aux;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Lotes de Fabricação.");
        }
    }

    /**
     * Busca os lotes que contem saldo para @grade e que não estejam bloqueados.
     *
     * @param grade
     * @param centroEstoque
     * @param tipoCentroEstPropTerc
     * @return
     * @throws ExceptionService
     * @throws NotFoundLotesException Quando nenhum lote é encontrado.
     */
    public static List findLotesFabricacaoAbertosPorCentroEstoque(GradeCor grade, CentroEstoque centroEstoque, Short tipoCentroEstPropTerc) throws ExceptionService, NotFoundLotesException {
        try {
            // Same as findLotesFabricacaoAbertos, with an extra centroEstoque attribute and the
            // operation "findLotesAbertosPorCentroEstoque".
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grade", grade);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("centroEstoque", centroEstoque);
            r.setAttribute("tipoCentroEstPropTerc", tipoCentroEstPropTerc);
            List aux = (List) CoreServiceFactory.getServiceSaldoEstProprio().execute(r, "findLotesAbertosPorCentroEstoque");
            if (aux == null || aux.isEmpty()) {
                throw new NotFoundLotesException("Nenhum lote encontrado para o produto "
                        + grade.getProdutoGrade().getProduto().getIdentificador()
                        + " - " + (grade.getProdutoGrade().getProduto().getCodigoAuxiliar() != null ? grade.getProdutoGrade().getProduto().getCodigoAuxiliar() : "")
                        + " - " + grade.getProdutoGrade().getProduto().getNome() + ". Isto siginifica, que não existe estoque para o mesmo.");
            }
            return aux;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Lotes de Fabricação.");
        }
    }

    /**
     * Busca os lotes que contem saldo para @grade.
     *
     * @param grade
     * @param tipoCentroEstoquePropTerc
     * @return
     * @throws ExceptionService
     * @throws NotFoundLotesException Quando nenhum lote é encontrado.
     */
    public static List findLotesFabricacao(GradeCor grade, Short tipoCentroEstoquePropTerc) throws ExceptionService, NotFoundLotesException {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grade", grade);
            r.setAttribute("tipoCentroEstoquePropTerc", tipoCentroEstoquePropTerc);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // Unlike the open-lot searches, this one also sends the product as its own attribute,
            // but only when the grade has a ProdutoGrade.
            if (grade.getProdutoGrade() != null) {
                r.setAttribute("produto", grade.getProdutoGrade().getProduto());
            }

            List aux = (List) CoreServiceFactory.getServiceSaldoEstProprio().execute(r, "findLotesFabricacao");
            if (aux == null || aux.isEmpty()) {
                throw new NotFoundLotesException("Nenhum lote encontrado para o produto "
                        + grade.getProdutoGrade().getProduto().getIdentificador()
                        + " - " + grade.getProdutoGrade().getProduto().getCodigoAuxiliar()
                        + " - " + grade.getProdutoGrade().getProduto().getNome() + ". Isto siginifica, que não existe estoque para o mesmo.");
            }
            return aux;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Lotes de Fabricação.");
        }
    }

    /**
     * Busca os lotes que contem saldo para @grade.
     *
     * @param grade
     * @param centroEstoque
     * @param tipoCentroEstPropTerc
     * @return
     * @throws ExceptionService
     * @throws NotFoundLotesException Quando nenhum lote é encontrado.
     */
    public static List findLotesFabricacaoPorCentroEstoque(GradeCor grade, CentroEstoque centroEstoque, Short tipoCentroEstPropTerc) throws ExceptionService, NotFoundLotesException {
        try {
            // Combines the centroEstoque filter with the product attribute of findLotesFabricacao,
            // and calls "findLotesFabricacaoPorCentroEstoque".
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grade", grade);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("centroEstoque", centroEstoque);
            r.setAttribute("tipoCentroEstPropTerc", tipoCentroEstPropTerc);
            if (grade.getProdutoGrade() != null) {
                r.setAttribute("produto", grade.getProdutoGrade().getProduto());
            }

            List aux = (List) CoreServiceFactory.getServiceSaldoEstProprio().execute(r, "findLotesFabricacaoPorCentroEstoque");
            if (aux == null || aux.isEmpty()) {
                throw new NotFoundLotesException("Nenhum lote encontrado para o produto "
                        + grade.getProdutoGrade().getProduto().getIdentificador()
                        + " - " + grade.getProdutoGrade().getProduto().getCodigoAuxiliar()
                        + " - " + grade.getProdutoGrade().getProduto().getNome() + ". Isto siginifica, que não existe estoque para o mesmo.");
            }
            return aux;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Lotes de Fabricação.");
        }
    }

    /**
     * Pesquisa o melhor LoteFabricacao para a grade; para produtos de lote único retorna o lote único.
     *
     * @param grade
     * @param tipoCentroEstPropTerc
     * @return
     * @throws NotFoundLotesException
     * @throws ExceptionService
     */
    public static LoteFabricacao findLotesMelhorLoteFab(GradeCor grade, Short tipoCentroEstPropTerc) throws NotFoundLotesException, ExceptionService {

        try {
            // For single-lot products the request built here goes unused, because the lot comes
            // from findLoteUnico instead of the service.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grade", grade);
            r.setAttribute("setLote", true);
            r.setAttribute("tipoCentroEstPropTerc", tipoCentroEstPropTerc);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            LoteFabricacao l = null;
            // A null getLoteUnico counts as not single-lot, and a null grade skips straight to
            // the service call.
            if (grade != null && Short.valueOf((short) 1).equals(grade.getProdutoGrade().getProduto().getLoteUnico())) {
                l = LoteFabricacaoUtilities.findLoteUnico(grade.getProdutoGrade().getProduto());
            } else {
                l = (LoteFabricacao) CoreServiceFactory.getServiceSaldoEstProprio().execute(r, "findMelhorLoteFabricacao");
            }


            // A null from either path becomes NotFoundLotesException. An ExceptionService from
            // findLoteUnico or from the service is logged and rethrown with a fixed message.
            if (l == null) {
                throw new NotFoundLotesException("Nenhum Lote encontrado para o produto " + grade);
            } else {
                return l;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Lotes de Fabricação.");
        }
    }

    /**
     * Pesquisa o melhor LoteFabricacao para a grade no centro de estoque; para produtos de lote único retorna o lote único.
     *
     * @param grade
     * @param centroEstoque
     * @param tipoCentroEstPropTerc
     * @return
     * @throws NotFoundLotesException
     * @throws ExceptionService
     */
    public static LoteFabricacao findLotesMelhorLoteFabPorCentroEstoque(GradeCor grade, CentroEstoque centroEstoque, Short tipoCentroEstPropTerc) throws NotFoundLotesException, ExceptionService {

        try {
            // Same as findLotesMelhorLoteFab, but it sends centroEstoque and calls
            // "findMelhorLoteFabricacaoPorCentroEstoque". Single-lot products still get their
            // single lot, whatever the stock centre.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("grade", grade);
            r.setAttribute("setLote", true);
            r.setAttribute("tipoCentroEstPropTerc", tipoCentroEstPropTerc);
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("centroEstoque", centroEstoque);
            LoteFabricacao l = null;
            if (grade != null && Short.valueOf((short) 1).equals(grade.getProdutoGrade().getProduto().getLoteUnico())) {
                l = LoteFabricacaoUtilities.findLoteUnico(grade.getProdutoGrade().getProduto());
            } else {
                l = (LoteFabricacao) CoreServiceFactory.getServiceSaldoEstProprio().execute(r, "findMelhorLoteFabricacaoPorCentroEstoque");
            }


            if (l == null) {
                throw new NotFoundLotesException("Nenhum Lote encontrado para o produto " + grade);
            } else {
                return l;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Lotes de Fabricação.");
        }
    }

    public static String getLoteDuplicadoException(ExceptionService ex) {
        if (ex != null && ex.getMessage() != null) {
            int init = ex.getMessage().indexOf("@");
            if (init > -1) {
                String aux = ex.getMessage().substring(init + 1);

                int end = aux.indexOf("@");

                if (end > -1) {
                    return aux.substring(0, end);
                }
            }
        }
        return "";
    }

    /**
     * Pesquisa todos os lotes de um determinado produto.
     *
     * @param produto
     * @return
     * @throws NotFoundLotesException
     * @throws ExceptionService
     */
    public static List<LoteFabricacao> findLotesAll(Produto produto) throws NotFoundLotesException, ExceptionService {

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("produto", produto);
        List<LoteFabricacao> lotes = null;
        // A null getLoteUnico counts as not single-lot. A null produto goes to the service.
        if (produto != null && Short.valueOf((short) 1).equals(produto.getLoteUnico())) {
            // This calls the service's findLoteUnico, not the findOrCreateLoteUnico used by this
            // class's findLoteUnico. A null from it leaves lotes null, which leads to the
            // exception below.
            LoteFabricacao loteFabricacao = serviceLoteFabricacaoImpl.findLoteUnico(produto);
            if (loteFabricacao != null) {
                lotes = new ArrayList<>();
                lotes.add(loteFabricacao);
            }
        } else {
            lotes = serviceLoteFabricacaoImpl.findLoteFabricacaoProduto(produto);
        }

        // Only a null list throws; an empty list from findLoteFabricacaoProduto is returned as it
        // is.
        if (lotes == null) {
            throw new NotFoundLotesException("Nenhum Lote encontrado para o produto " + produto.getNome());
        } else {
            return lotes;
        }

    }

    public static LoteFabricacao findLoteFabricacao(String identificacaoLoteFabricacao) throws ExceptionService, NotFoundLotesException {
        try {
            // Resolves a lot from user text in up to three steps. First it searches by lot name in
            // upper case and takes the first match. If that finds nothing and the text is not
            // blank, it looks up the primary key when the trimmed text parses as a Long. When the
            // text is null or blank, it opens the FinderFrame picker. Example: "00123", matching
            // no lot name, is parsed to 123 and looked up by key.
            LoteFabricacao lote = null;

            boolean showMessage = false;

            if (ToolMethods.isNotNull(identificacaoLoteFabricacao) && ToolMethods.isStrWithData(identificacaoLoteFabricacao)) {
                identificacaoLoteFabricacao = identificacaoLoteFabricacao.toUpperCase();
                // The name is not combined with a product here, so when several lots share a name
                // only the first result is used.
                List aux = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOLoteFabricacao(), "loteFabricacao", identificacaoLoteFabricacao, 0, null, true);

                if (ToolMethods.isWithData(aux)) {
                    lote = (LoteFabricacao) aux.get(0);
                }
            }

            if (ToolMethods.isNull(lote) && ToolMethods.isNotNull(identificacaoLoteFabricacao) && identificacaoLoteFabricacao.trim().length() > 0) {
                showMessage = true;


                boolean isParseable = true;
                Long nr = null;
                // Any parse failure, such as letters in the text, skips the key lookup and leaves
                // lote null.
                try {
                    nr = Long.parseLong(identificacaoLoteFabricacao.trim());
                } catch (Exception ex) {
                    isParseable = false;
                }

                if (isParseable) {
                    lote = (LoteFabricacao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOLoteFabricacao(), nr);
                }
            }

            // Only a null or blank text opens the finder, so a typed code that matches nothing
            // never falls back to the picker.
            if ((lote == null) && (identificacaoLoteFabricacao == null
                    || identificacaoLoteFabricacao.trim().length() == 0)) {
                lote = (LoteFabricacao) FinderFrame.findOne(DAOFactory.getInstance().getDAOLoteFabricacao());
            }

            // A non-blank text that matched neither by name nor by key ends here with
            // NotFoundLotesException.
            if (lote == null
                    && (identificacaoLoteFabricacao != null) && identificacaoLoteFabricacao.trim().length() > 0) {
                throw new NotFoundLotesException("Nenhum Lote Fabricacao encontrado com o código: " + identificacaoLoteFabricacao);
            }


            if (lote == null
                    && showMessage) {
                throw new NotFoundLotesException("Nenhum Lote Fabricacao encontrado com o código: " + identificacaoLoteFabricacao);
            }

            Service.initialize(DAOFactory.getInstance().getDAOLoteFabricacao(), lote, 1);

            return lote;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o Lote Fabricacao!");
        }
    }
}
