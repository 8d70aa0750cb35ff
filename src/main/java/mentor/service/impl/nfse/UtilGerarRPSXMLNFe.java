/*
 * Builds an RPS service document to bill a transport service from an imported NF-e XML (XMLNota).
 * It fills the document from the logged company, the NFS-e billing options and the first active
 * RPS model found for the taker unit. gerarRpsFromXMLNFSe runs the steps in order: model lookup,
 * rates, freight value, recipient lookup or creation, cargo items, a single service item, CBS and
 * IBS parameters, tax calculation, titles and account plans. The helpers read only the first entry
 * of the XML's NF-e process list. Failures are logged and rethrown as ExceptionService with text
 * that says which step failed.
 */
package mentor.service.impl.nfse;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.impl.ImplLogradouro;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosRpsNFSe;
import com.touchcomp.basementorservice.service.impl.endereco.ServiceEnderecoImpl;
import com.touchcomp.basementorservice.service.impl.impostos.cbs.params.SCompCBSParams;
import com.touchcomp.basementorservice.service.impl.impostos.ibs.params.SCompIBSParams;
import com.touchcomp.basementorservice.service.impl.paramtribcbsibs.ServiceParamTribCbsIbsImpl;
import com.touchcomp.basementorservice.service.impl.unidademedida.ServiceUnidadeMedidaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cte.UtilCte;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;

import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisRPS;

import nfe.versao400.model.TNFe;
import nfe.versao400.model.TNfeProc;

import org.nfunk.jep.ParseException;

class UtilGerarRPSXMLNFe {

    private static TLogger logger = TLogger.get(UtilGerarRPSXMLNFe.class);
    /**
     * Resolved once per instance from the context and used by getItemProdNFCte to map each
     * product's commercial unit code to a UnidadeMedida.
     */
    private final ServiceUnidadeMedidaImpl serviceUnidadeMedidaImpl = (ServiceUnidadeMedidaImpl) Context.get(ServiceUnidadeMedidaImpl.class);

    /**
     * Returns the filled Rps typed as Object; the Rps itself is not saved here. Many later steps
     * read fields set by earlier ones, so the call order below matters.
     */
    Object gerarRpsFromXMLNFSe(XMLNota x, OpcoesFinanceiras opcoesFin, OpcoesFaturamentoNFSe opNFse) throws Exception {
        try {
            Rps r = new Rps();
            r.setDataCompetenciaRps(new Date());
            // The rounding mode comes from the opNFse argument, while the other billing options
            // below come from the static NFS-e options read on the next line.
            r.setModoArredondamento(opNFse.getModoArredondamento());

            OpcoesFaturamentoNFSe op = StaticObjects.getOpcoesFaturamentoNFSE();
            r.setRegimeEspTributacao(op.getRegimeEspecialTributacaoRPS());

            r.setEmpresa(StaticObjects.getLogedEmpresa());
            r.setStatus((short) 0);
            r.setDataCadastro(new Date());
            r.setDataEmissao(new Date());
            r.setHoraEmissao(new Date());
            // The execution date reuses the emission Date instance, so both hold the same moment.
            r.setDataExecucaoServico(r.getDataEmissao());

            r.setCondicoesPagamento(op.getCondicoesPagamento());
            // The payment method is copied only when payment conditions are configured; otherwise
            // it stays unset.
            if (r.getCondicoesPagamento() != null) {
                r.setMeioPagamento(r.getCondicoesPagamento().getMeioPagamento());
            }
            r.setNaturezaOperacaoRps(op.getNaturezaOperacaoRPS());
            r.setTipoRps(op.getTipoRPS());

            r.setUnidadeTomPrestRPS(x.getUnidadeFatTomPrest());
            // Category and classification are copied from the taker/provider only when the XML
            // carries a taker unit.
            if (r.getUnidadeTomPrestRPS() != null) {
                r.setCategoriaPessoa(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getCategoriaPessoa());
                r.setClassificacaoPessoas(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getClassificacaoPessoa());

            }
            // getModeloRPS throws when no active model matches rather than returning an empty
            // result, so the series, entry/exit flag and setAliquotas below read the model without
            // a check.
            r.setModeloRps(getModeloRPS(r.getUnidadeTomPrestRPS()));
            if (r.getModeloRps() != null) {
                r.setCnae(r.getModeloRps().getCnae());
                r.setCodigoTributacaoMunServ(r.getModeloRps().getCodigoTributacaoServ());
            }
            r.setSerie(r.getModeloRps().getSerie());
            r.setEntradaSaida(r.getModeloRps().getEntradaSaida());
            r.setMovimentaEstoque(r.getMovimentaEstoque());
            r.setTipoOperacao(x.getUnidadeFatTomPrest().getTomadorPrestadorRPS().getTipoOperacao());
            r.setDiscriminacao("Serviço de transporte prestado neste municipio.");
            // The document situation is looked up by code "00".
            r.setSituacaoDocumento(getSituacaoDocumento());
            // The rates need the model chosen above. The freight value then sets both the unit and
            // service value, and the item and tax steps below use that value.
            setAliquotas(r);
            setValorUnitario(r, x);
            r.setDestinatario(getDestinatario(x));
            getItemProdNFCte(r, x);

            // A single service item is built from the default item in the NFS-e options and valued
            // at the computed freight. Arrays.asList returns a fixed-size list, so adding items to
            // it later would throw.
            ItemServicoRPSRPS item = CoreUtilityFactory.getUtilityRpsNFSe().buildItem(StaticObjects.getOpcoesFaturamentoNFSE().getItemServicoRPSPadrao());
            item.setValor(r.getValorUnitario());
            item.setRps(r);
            r.setItensRps(Arrays.asList(item));

            // The CBS/IBS parametrization is chosen by emission date, company, taker unit and the
            // RPS NBS code, so those fields must be set before this call.
            r.setParamTribCbsIbsClass(((ServiceParamTribCbsIbsImpl) Context.get(ServiceParamTribCbsIbsImpl.class)).getParametrizacaoRpsNFSe(r.getDataEmissao(),
                    r.getEmpresa(),
                    r.getUnidadeTomPrestRPS(),
                    r.getNbs()));

            // Both parameter components receive the RPS before calcularImpFiscaisRPS runs, so the
            // calculation sees the rates, values and parametrization set above.
            SCompCBSParams cbsParams = (SCompCBSParams) Context.get(SCompCBSParams.class);
            cbsParams.setParams(r);

            SCompIBSParams ibsParams = (SCompIBSParams) Context.get(SCompIBSParams.class);
            ibsParams.setParams(r);

            CalculosImpFiscaisRPS.calcularImpFiscaisRPS(r);

            r.setGerarFinanceiro(r.getModeloRps().getGerarFinanceiro());
            // Titles are built after the taxes are computed, from the finished RPS and the given
            // financial options.
            r.setTitulos(criarTitulos(r, opcoesFin));
            r.setCidade(r.getEmpresa().getPessoa().getEndereco().getCidade());

            try {
                // The credit and debit account plans depend on model, company and taker unit. An
                // ExceptionBase here is wrapped so the outer handler adds the unit description.
                CompLancamentosRpsNFSe.DadosContas dados = ((CompLancamentosRpsNFSe) ConfApplicationContext.getBean(CompLancamentosRpsNFSe.class)).getPlanoContas(r.getModeloRps(), r.getEmpresa(), r.getUnidadeTomPrestRPS());
                r.setPlanoContaCred(dados.getPlanoContaCred());
                r.setPlanoContaDeb(dados.getPlanoContaDeb());
                return r;
            } catch (ExceptionBase ex) {
                throw new ExceptionService(ex);
            }

        } catch (ExceptionService ex) {
            // Service errors and title errors get a prefix naming the taker unit's description,
            // with the original message kept on a new line.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar o RPS de " + x.getUnidadeFatTomPrest().getDescricao() + "\n" + ex.getMessage(), ex);
        } catch (ExceptionGeracaoTitulos ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar os títulos para o RPS de " + x.getUnidadeFatTomPrest().getDescricao() + "\n" + ex.getMessage(), ex);
        } catch (ExceptionCalculoPisCofins ex) {
            logger.error(ex.getClass(), ex);
            // PIS/COFINS calculation errors are rethrown with only their original message.
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    private SituacaoDocumento getSituacaoDocumento() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("codigo", "00");
        return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(cq, "getSituacaoDocumento");
    }

    /**
     * Copies a rate from the model only when its type code allows it. PIS and COFINS need type 0
     * or 1, INSS 1 or 3, and IRRF, CSLL and others 1. ISS needs type 0 or 1 plus rate type 1. For
     * example, a model with PIS type 2 leaves the RPS PIS rate untouched.
     */
    private void setAliquotas(Rps r) {
        ModeloRPS modelo = r.getModeloRps();
        if (modelo.getTipoPis().equals(new Short("0")) || modelo.getTipoPis().equals(new Short("1"))) {
            r.setAliquotaPis(modelo.getAliquotaPis());
        }
        if (modelo.getTipoCofins().equals(new Short("0")) || modelo.getTipoCofins().equals(new Short("1"))) {
            r.setAliquotaCofins(modelo.getAliquotaCofins());
        }

        if (modelo.getTipoINSS().equals((short) 1) || modelo.getTipoINSS().equals((short) 3)) {
            r.setAliquotaInss(modelo.getAliquotaINSS());
        }
        if (modelo.getTipoIRRF().equals((short) 1)) {
            r.setAliquotaIr(modelo.getAliquotaIRRF());
        }
        if (modelo.getTipoContSoc().equals((short) 1)) {
            r.setAliquotaContSoc(modelo.getAliquotaCSLL());
        }
        if (modelo.getTipoOutros().equals((short) 1)) {
            r.setAliquotaOutros(modelo.getAliquotaOutros());
        }
        if ((modelo.getTipoIss().equals((short) 0)
                || modelo.getTipoIss().equals((short) 1))
                && (modelo.getTipoAliquotaISS() != null && modelo.getTipoAliquotaISS().shortValue() == 1)) {
            r.setAliquotaIss(modelo.getAliquotaISS());
        }
        // The ISS type may come from the taker rather than the model. The PIS and COFINS types are
        // always copied from the model, whatever the rate rule above decided.
        r.setTipoIss(getTipoISS(r));
        r.setTipoPis(modelo.getTipoPis());
        r.setTipoCofins(modelo.getTipoCofins());
    }

    /**
     * The taker/provider's ISS type wins when it is 0 or 1. Any other value, or a missing taker
     * unit, falls back to the model's type. For example, a taker type of 2 returns the model's
     * value.
     */
    private Short getTipoISS(Rps r) {
        if ((r.getUnidadeTomPrestRPS() != null)
                && (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss().shortValue() == 0)) {
            return (short) 0;
        }
        if ((r.getUnidadeTomPrestRPS() != null)
                && (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getTipoIss().shortValue() == 1)) {
            return (short) 1;
        }
        return r.getModeloRps().getTipoIss();
    }

    /**
     * Computes the freight through UtilCalcFreteRPS and uses the same amount as unit value and
     * service value. A ParseException means the freight table formula could not be parsed.
     * Freight-rule errors keep their message, and service errors get a freight prefix.
     */
    private void setValorUnitario(Rps r, XMLNota x) throws ExceptionService {
        try {
            r.setValorUnitario(new UtilCalcFreteRPS().calcularValorFreteRPS(r, x));
            r.setValorServico(r.getValorUnitario());
        } catch (ParseException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Existe um erro na formula de calculo da tabela de frete.\n" + ex.getMessage(), ex);
        } catch (CalculoFreteException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao calcular o valor de frete.\n" + ex.getMessage(), ex);
        }
    }

    private ModeloRPS getModeloRPS(UnidadeFatTomPrestRPS unidadeFatTomPrestRPS) throws ExceptionService {
        try {
            // The registration flag is 1 only when the taker's municipal registration is non-null
            // and non-blank. A null or all-spaces value gives 0.
            CoreRequestContext r = CoreRequestContext.newInstance();
            // 1 = inscrito no municipio, 0 = nao inscrito
            r.setAttribute("tipoInscricao", unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal() != null
                    ? unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal().trim().length() == 0
                            ? (short) 0
                            : (short) 1 : (short) 0);
            r.setAttribute("cidade", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List found = (List) ServiceFactory.getServiceModeloRPS().execute(r, "findModelosRPSAtivos");
            // Only the first active model in the list returned by the service is used, so the
            // service's ordering decides which model wins when several match.
            if ((found != null) && (found.size() > 0)) {
                return (ModeloRPS) found.get(0);
            }
            // The message lists the filters used: registration state, the company's city, the
            // company name and active status.
            String excMsg = "Nenhum Modelos de RPS encontrado de acordo: \n";
            excMsg += (unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal() != null
                    ? unidadeFatTomPrestRPS.getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal().trim().length() == 0
                            ? "* Não inscrito e todos"
                            : "*Inscrito e todos"
                    : "* Não inscrito e todos");
            excMsg += "\n*Cidade " + StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getDescricao();
            excMsg += "\n*Empresa " + StaticObjects.getLogedEmpresa().getPessoa().getNome();
            excMsg += "\n*Ativo";
            // This message is thrown inside the try and caught just below, which appends it and
            // keeps it as the cause of the search error.
            throw new ExceptionService(excMsg);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar os Modelos de RPS.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Adds one cargo entry per product line of the first NF-e, with quantity and value parsed from
     * qCom and vProd. The quantities are summed into the total cargo quantity. For example, lines
     * with qCom "10.5" and "4" give 14.5. A non-numeric value makes Double.valueOf throw
     * NumberFormatException.
     */
    private void getItemProdNFCte(Rps r, XMLNota x) throws ExceptionService {
        List aux = new ArrayList();
        Double qtdTotal = 0d;
        TNFe.InfNFe inf = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe();
        List<TNFe.InfNFe.Det> produtos = inf.getDet();
        for (TNFe.InfNFe.Det d : produtos) {
            String codProd = d.getProd().getCProd();
            String vProd = d.getProd().getVProd();
            String nomeProd = d.getProd().getXProd();
            String qProd = d.getProd().getQCom();

            // The unit is searched by the XML's commercial unit code (uCom).
            UnidadeMedida unidadeMedida = serviceUnidadeMedidaImpl.getBySigla(d.getProd().getUCom());

            ItemProdNFCTeInf infProd = new ItemProdNFCTeInf();
            infProd.setQuantidadeTotal(Double.valueOf(qProd));
            infProd.setValorTotal(Double.valueOf(vProd));
            qtdTotal += infProd.getQuantidadeTotal();
            // The product record is found or saved for the taker's person by code, name and unit.
            // Its name is then overwritten with the XML name.
            infProd.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa(), codProd, nomeProd, unidadeMedida));
            infProd.getItemProdNFCte().setNomeProduto(nomeProd);

            aux.add(infProd);
        }
        r.setItemProdNFCteInf(aux);
        r.setQuantidadeTotalCarga(qtdTotal);
    }

    /**
     * The lookup is by the recipient CNPJ, and when nothing is found criaPessoa builds the person
     * from the recipient data.
     */
    private Pessoa getDestinatario(XMLNota x) throws ExceptionService {
        String cnpj = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getCNPJ();
        // Only the recipient CNPJ is used, so a recipient identified only by CPF passes whatever
        // getCNPJ returns.
        Pessoa p = DAOFactory.getInstance().getPessoaDAO().findPessoaCnpjAtiva(cnpj);
        if (p == null) {
            p = criaPessoa(x);
        }
        return p;
    }

    /**
     * Creates an active person from the recipient block and saves it with Service.simpleSave. The
     * saved instance is returned, so callers get the persisted object. The recipient name is used
     * as both name and contact.
     */
    private Pessoa criaPessoa(XMLNota inf) throws ExceptionService {
        Pessoa p = new Pessoa();
        p.setAtivo((short) 1);
        TNFe.InfNFe.Dest e = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDest();
        String cnpj = ((TNfeProc) inf.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getCNPJ();
        String cep = e.getEnderDest().getCEP();
        String inscEst = e.getIE();
        String fone = e.getEnderDest().getFone();
        // The complement gets the person's active flag (1), and its person type is derived from
        // the CNPJ length.
        p.setComplemento(getComplemento(cnpj, inscEst, fone, p.getAtivo()));
        String nr = e.getEnderDest().getNro();
        String logradouro = e.getEnderDest().getXLgr();
        String bairro = e.getEnderDest().getXBairro();
        // The address uses street, number, neighbourhood and CEP from the XML, and the city from
        // the CEP lookup.
        p.setEndereco(getEndereco(cep, nr, logradouro, bairro));
        String nome = e.getXNome();
        p.setPessoaContato(nome);
        p.setDataCadastro(new Date());
        p.setNome(nome);
        return (Pessoa) Service.simpleSave(DAOFactory.getInstance().getPessoaDAO(), p);
    }

    private Complemento getComplemento(String cnpj, String inscEst, String fone, Short ativo) {
        Complemento c = new Complemento();
        c.setAtivo(ativo);
        c.setCnpj(cnpj);
        c.setTipoPessoa(getPessoaFisicaJuridica(cnpj));
        c.setInscEst(inscEst);
        c.setFone1(fone);
        return c;
    }

    /**
     * Address fields are filled only when the CEP resolves to a street record for the logged
     * company. Otherwise an empty Endereco is returned. Only the city is taken from the lookup,
     * and any exception is wrapped with an address message.
     */
    private Endereco getEndereco(String cep, String nr, String logradouro, String bairro) throws ExceptionService {
        try {
            Endereco e = new Endereco();
            ImplLogradouro l = ((ServiceEnderecoImpl) Context.get(ServiceEnderecoImpl.class)).getLogroudroByCep(cep, StaticObjects.getLogedEmpresa());
            if (l != null) {
                e.setCidade(l.getCidade());
                e.setLogradouro(logradouro);
                e.setBairro(bairro);
                e.setCep(cep);
                e.setNumero(nr);
            }
            return e;
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao pesquisar os dados relativos ao endereço.", ex);
        }
    }

    private List<Titulo> criarTitulos(Rps r, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        // Title creation gets null as the third argument, plus the static leasing and accounting
        // options.
        return CoreUtilityFactory.getUtilityTitulos().criarTitulos(r, op, null, StaticObjects.getOpcoesLocacao(), StaticObjects.getOpcoesContabeis());
    }

    /**
     * A value that is exactly 14 characters after trimming counts as a legal entity. Anything
     * else, including null, blank or an 11-digit number, falls to individual.
     */
    private Short getPessoaFisicaJuridica(String cnpj) {
        if ((cnpj != null) && (cnpj.trim().length() == 14)) {
            return EnumConstTipoPessoaComplementar.JURIDICA.getEnumId();
        }
        return EnumConstTipoPessoaComplementar.FISICA.getEnumId();
    }
}
