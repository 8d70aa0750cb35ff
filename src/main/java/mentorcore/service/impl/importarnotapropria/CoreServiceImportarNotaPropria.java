/*
 * Imports NF-e XML files issued by the company into its own notes, in three calls made in order.
 * buscarDadosXml parses a file, checks the issuer against the company's CNPJ, and returns one
 * mapping row per item, reusing the client's saved mapping of the item code. salvarNfe splits the
 * completed rows among the files and builds each note through the note generator from the XML's
 * dates, items and rates. It then overwrites the note's number, series, model and key with the
 * XML's, adds payment and titles, and saves the note and the mappings. salvarXmlNfe stores each
 * file's text under its note's identifier.
 */
package mentorcore.service.impl.importarnotapropria;

import com.touchcomp.basementor.constants.ConstantsNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DeParaItensNotaPropria;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesImpostosEmp;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODocumentoItemBase;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODocumentoItemGradeBase;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorxml.model.XMLNfePropria;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.notafiscalterceiros.AuxImportarNotaTerceiros;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.notafiscalpropria.ServiceNotaFiscalPropriaCore;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

/**
 * The import of the company's own NF-e from their XML files (issued by another program): each
 * item of the XML is related to a product of the company (the mapping is kept for the next
 * import), and the note is built as the program builds its own notes, with the XML's number,
 * series, key and, when asked, its tax rates.
 */
public class CoreServiceImportarNotaPropria extends CoreService {

    /**
     * Every child lookup uses this namespace. Elements in any other namespace are not found, and
     * getChildText then returns null.
     */
    private final Namespace n = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;

    /**
     * The items of the XML "xml" (a File) as rows of the item mapping ("PRODUTOS"): the code and
     * description of the item, the client of the recipient, and the product, nature and fiscal model
     * of the client's saved mapping of that code; the nature "nat" where none is saved. The issuer
     * must be the company "emp".
     */
    public HashMap buscarDadosXml(CoreRequestContext r) throws ExceptionService {
        File xml = (File) r.getAttribute("xml");
        NaturezaOperacao nat = (NaturezaOperacao) r.getAttribute("nat");
        Empresa emp = (Empresa) r.getAttribute("emp");
        Element inf = lerInfNFe(xml);
        // The XML's CNPJ is compared as it stands, while the company's is stripped of non-digits,
        // so a formatted company CNPJ still matches. A company without a CNPJ, or an issuer
        // without one, refuses the file.
        String emitente = inf.getChild("emit", n).getChildText("CNPJ", n);
        String cnpjEmpresa = emp.getPessoa().getComplemento() != null ? emp.getPessoa().getComplemento().getCnpj() : null;
        if (cnpjEmpresa == null || !cnpjEmpresa.replaceAll("\\D", "").equals(emitente)) {
            throw new ExceptionService("O emitente do XML " + xml.getName() + " (CNPJ " + emitente + ") não é a empresa logada.");
        }
        // The recipient's billing unit is found by CNPJ or CPF, and its client owns the mappings.
        UnidadeFatCliente unidade = getUnidadeDestinatario(inf);
        List<DeParaItensNotaPropria> produtos = new ArrayList<>();
        for (Element det : inf.getChildren("det", n)) {
            Element prod = det.getChild("prod", n);
            // A saved mapping brings back its product, nature and model. A new row gets only the
            // code, the client and the default nature.
            DeParaItensNotaPropria d = findDePara(unidade, prod.getChildText("cProd", n));
            if (d == null) {
                d = new DeParaItensNotaPropria();
                d.setCliente(unidade.getCliente());
                d.setCodigo(prod.getChildText("cProd", n));
                d.setNaturezaOperacao(nat);
            }
            // The description is always refreshed from the XML, saved mappings included.
            d.setDescricao(prod.getChildText("xProd", n));
            // The model is looked up only when it is missing and both product and nature are
            // known. A lookup failure leaves it null.
            if (d.getModeloFiscal() == null && d.getProduto() != null && d.getNaturezaOperacao() != null) {
                try {
                    d.setModeloFiscal(Context.get(HelperModeloFiscal.class).getFirst(d.getProduto(), unidade, d.getNaturezaOperacao(), emp));
                } catch (ExceptionBase ex) {
                    // the user picks the model on the screen
                }
            }
            produtos.add(d);
        }
        HashMap ret = new HashMap();
        ret.put("PRODUTOS", produtos);
        // The file is returned with the rows so the caller can pass it back.
        ret.put("XML", xml);
        return ret;
    }

    /**
     * One own note a file of "files", from the mapped rows of "list" (in the files' order, one a
     * det), with the payment condition, installments and means chosen; the tax rates are the XML's
     * where the respective flag is 1. The notes and the mappings are saved; returns one map a note
     * with the note ("nota") and its file ("xml").
     */
    public List<HashMap> salvarNfe(CoreRequestContext r) throws ExceptionService {
        List<DeParaItensNotaPropria> linhas = (List<DeParaItensNotaPropria>) r.getAttribute("list");
        List<File> files = (List<File>) r.getAttribute("files");
        List<HashMap> ret = new ArrayList<>();
        // pos is the index of the current file's first row. Files with 2 and 3 det take rows 0 to
        // 1, then 2 to 4. The list must hold one row per det of every file, in file order.
        int pos = 0;
        for (File f : files) {
            Element inf = lerInfNFe(f);
            List<Element> dets = inf.getChildren("det", n);
            // subList is a view of the request's list, so the rows saved below are the caller's
            // own objects.
            List<DeParaItensNotaPropria> itens = linhas.subList(pos, pos + dets.size());
            pos += dets.size();
            // A failure while building or saving a note throws before that file's mappings are
            // saved. Notes of earlier files have already gone through salvarNota.
            NotaFiscalPropria nota = new ServiceNotaFiscalPropriaCore().salvarNota(gerarNota(r, f, inf, dets, itens));
            for (DeParaItensNotaPropria d : itens) {
                // Each mapping is saved with the product chosen for it, so the next import for the
                // same client and code finds it.
                CoreBdUtil.getInstance().getSession().saveOrUpdate(d);
            }
            HashMap h = new HashMap();
            h.put("nota", nota);
            h.put("xml", f);
            ret.add(h);
        }
        return ret;
    }

    /**
     * The content of each file of "listHash" kept as the XML of its note.
     */
    public void salvarXmlNfe(CoreRequestContext r) throws ExceptionService {
        // listHash is the result of salvarNfe, and each note there already has the identifier this
        // step needs.
        for (HashMap h : (List<HashMap>) r.getAttribute("listHash")) {
            XMLNfePropria x = new XMLNfePropria();
            x.setIdNotaPropria(((NotaFiscalPropria) h.get("nota")).getIdentificador());
            try {
                // The whole file is read and decoded as UTF-8.
                x.setConteudoXML(new String(Files.readAllBytes(((File) h.get("xml")).toPath()), StandardCharsets.UTF_8));
            } catch (java.io.IOException ex) {
                throw new ExceptionService("Erro ao ler o XML " + h.get("xml") + ": " + ex.getMessage(), ex);
            }
            CoreBdUtil.getInstance().getSession().save(x);
        }
    }

    private NotaFiscalPropria gerarNota(CoreRequestContext r, File f, Element inf, List<Element> dets, List<DeParaItensNotaPropria> linhas)
            throws ExceptionService {
        Element ide = inf.getChild("ide", n);
        UnidadeFatCliente unidade = getUnidadeDestinatario(inf);
        // The nature of the first row applies to the whole note. Each row's own nature is used
        // only for its item's stock center.
        NaturezaOperacao natureza = linhas.get(0).getNaturezaOperacao();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        Short outros = (Short) r.getAttribute("considerarVlrOutrosDespAcess");
        VODevolucaoComprasVendas doc = new VODevolucaoComprasVendas();
        doc.getParams().setNaturezaOperacao(natureza);
        doc.getParams().setUnidadeFatCliente(unidade);
        doc.getParams().setCondicoesPagamento((CondicoesPagamento) r.getAttribute("condicaoPagamento"));
        // dhEmi is preferred and dEmi is the fallback; data() keeps only the date part.
        doc.getParams().setDataEmissao(data(ide.getChildText("dhEmi", n) != null ? ide.getChildText("dhEmi", n) : ide.getChildText("dEmi", n)));
        String saida = ide.getChildText("dhSaiEnt", n) != null ? ide.getChildText("dhSaiEnt", n) : ide.getChildText("dSaiEnt", n);
        // Without an exit date, the emission date is used.
        doc.getParams().setDataEntradaSaida(saida != null ? data(saida) : doc.getParams().getDataEmissao());
        doc.getParams().setRespeitarAliquotaIcmsDevolucao((Short) r.getAttribute("respeitarValoresImpostosIcms"));
        doc.getParams().setRespeitarAliquotaIpiDevolucao((Short) r.getAttribute("respeitarValoresImpostosIpi"));
        doc.getParams().setRespeitarAliquotaPisCofinsDevolucao((Short) r.getAttribute("respeitarValoresImpostosPisCofins"));
        List<VODocumentoItem> itens = new ArrayList<>();
        for (int i = 0; i < dets.size(); i++) {
            itens.add(novoItem(dets.get(i), linhas.get(i), unidade, empresa, outros != null && outros == 1));
        }
        // The lambda supplies all the items as a single origin document.
        doc.getNotasOrigem().add(() -> itens);
        NotaFiscalPropria nota;
        try {
            nota = CoreUtilityFactory.getUtilityGeracaoNFPropria().gerarNotaFiscal(doc, (OpcoesFaturamento) r.getAttribute("opcoesFaturamento"),
                    (OpcoesFinanceiras) r.getAttribute("opcoesFinanceira"), (EmpresaContabilidade) r.getAttribute("empresaContabilidade"), null,
                    (OpcoesContabeis) r.getAttribute("opcoesContabeis"), null, null, empresa, (OpcoesImpostosEmp) r.getAttribute("opcoesImpostos"));
        } catch (ExceptionBase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        // The generated note's document group reference is cleared.
        nota.setGrupoDocumentosRefPR(null);
        // The number (trimmed), series, model looked up by code, and access code from the XML
        // replace the generated ones.
        nota.setNumeroNota(Integer.valueOf(ide.getChildText("nNF", n).trim()));
        nota.setSerie(ide.getChildText("serie", n));
        nota.setModeloDocFiscal((ModeloDocFiscal) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getModeloDocFiscalDAO(),
                "codigo", ide.getChildText("mod", n), 0));
        nota.setCodChaveAcesso(ide.getChildText("cNF", n));
        // The Id attribute minus its first three characters, the prefix that precedes the access
        // key in an NF-e Id.
        nota.setChaveNFE(inf.getAttributeValue("Id").substring(3));
        Element infProt = getInfProt(f);
        // When the file carries a protocol, the note takes its cStat status and its reason and is
        // flagged as sent.
        if (infProt != null) {
            nota.setStatus(Short.valueOf(infProt.getChildText("cStat", n)));
            nota.setMotivo(infProt.getChildText("xMotivo", n));
            nota.setEnviadoReceita((short) 1);
        }
        // Payment is set last because it needs the note's computed total and items.
        setPagamento(r, nota);
        return nota;
    }

    private VODocumentoItem novoItem(Element det, DeParaItensNotaPropria d, UnidadeFatCliente unidade, Empresa empresa, boolean outros)
            throws ExceptionService {
        Element prod = det.getChild("prod", n);
        Produto produto = d.getProduto();
        // The quantity also becomes the quantity of the single grade line below.
        double qtde = toDouble(prod.getChildText("qCom", n));
        Element imposto = det.getChild("imposto", n);
        AuxImportarNotaTerceiros grupo = new AuxImportarNotaTerceiros();
        ItemNotaLivroFiscal origem = new ItemNotaLivroFiscal();
        // Each tax group is found through AuxImportarNotaTerceiros. A missing group or missing
        // rate gives 0.0.
        Element icms = grupo.getGrupo(imposto, "ICMS");
        origem.setAliquotaIcms(icms != null ? toDouble(icms.getChildText("pICMS", n)) : 0.0);
        origem.setPercReducaoBCIcms(icms != null ? toDouble(icms.getChildText("pRedBC", n)) : 0.0);
        Element ipi = grupo.getGrupo(imposto, "IPI");
        origem.setAliquotaIpi(ipi != null ? toDouble(ipi.getChildText("pIPI", n)) : 0.0);
        Element pis = grupo.getGrupo(imposto, "PIS");
        origem.setAliquotaPis(pis != null ? toDouble(pis.getChildText("pPIS", n)) : 0.0);
        Element cofins = grupo.getGrupo(imposto, "COFINS");
        origem.setAliquotaCofins(cofins != null ? toDouble(cofins.getChildText("pCOFINS", n)) : 0.0);
        // The anonymous subclass returns an origin holding the XML's rates, which is where the
        // generator reads them when the respeitar flags are 1.
        VODocumentoItem item = new VODocumentoItemBase(produto, qtde, toDouble(prod.getChildText("vUnCom", n)),
                toDouble(prod.getChildText("vDesc", n)), toDouble(prod.getChildText("vFrete", n)), toDouble(prod.getChildText("vSeg", n)),
                outros ? toDouble(prod.getChildText("vOutro", n)) : 0.0, produto.getUnidadeMedida(),
                Context.get(HelperCentroEstoque.class).getCentroEstoque(StaticObjects.getOpcoesEstoque(false), empresa, produto,
                        StaticObjects.getUsuario(), d.getNaturezaOperacao(), unidade)) {
            @Override
            public ItemNotaLivroFiscal getItemNotaLivroFiscalOrigem() {
                return origem;
            }
        };
        item.setModeloFiscal(d.getModeloFiscal());
        try {
            // One grade line takes the product's first color grade and its single lot with the
            // full quantity.
            item.getGrades().add(new VODocumentoItemGradeBase(GradeCorUtilities.findFirstGradeCor(produto),
                    LoteFabricacaoUtilities.findLoteUnico(produto), qtde) {
            });
        } catch (ExceptionService ex) {
            // ExceptionService passes through unchanged, and any other exception is wrapped in
            // one.
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        return item;
    }

    // The titles of the note's total by the chosen condition and installments, when an item generates them.
    private void setPagamento(CoreRequestContext r, NotaFiscalPropria nota) throws ExceptionService {
        InfPagamentoNfPropria p = new InfPagamentoNfPropria();
        p.setNotaFiscalPropria(nota);
        p.setCondicoesPagamento((CondicoesPagamento) r.getAttribute("condicaoPagamento"));
        // The means of payment comes from the request when given, otherwise from the note. A blank
        // instalment string is stored as null.
        p.setMeioPagamento(r.getAttribute("meioPagamento") != null ? (MeioPagamento) r.getAttribute("meioPagamento") : nota.getMeioPagamento());
        String parcelas = (String) r.getAttribute("parcelas");
        p.setParcelas(parcelas != null && !parcelas.trim().isEmpty() ? parcelas : null);
        // The value is the note's total, or 0.0 when the note has no values.
        p.setValor(nota.getValoresNfPropria() != null ? nota.getValoresNfPropria().getValorTotal() : 0.0);
        nota.setInfPagamentoNfPropria(new ArrayList<>());
        nota.getInfPagamentoNfPropria().add(p);
        boolean financeiro = false;
        // Titles are created when at least one item generates finance. Items flagged 0, 1, 0
        // create titles for the whole note.
        for (ItemNotaFiscalPropria i : nota.getItensNotaPropria()) {
            financeiro |= i.getGerarFinanceiro() != null && i.getGerarFinanceiro() == 1;
        }
        if (financeiro) {
            try {
                CoreUtilityFactory.getUtilityTitulos().criarTitulos(nota, (OpcoesFinanceiras) r.getAttribute("opcoesFinanceira"),
                        (EmpresaContabilidade) r.getAttribute("empresaContabilidade"), (OpcoesContabeis) r.getAttribute("opcoesContabeis"));
            } catch (ExceptionBase ex) {
                throw new ExceptionService(ex.getMessage(), ex);
            }
        }
    }

    private UnidadeFatCliente getUnidadeDestinatario(Element inf) throws ExceptionService {
        Element dest = inf.getChild("dest", n);
        // The CNPJ is preferred, and the CPF is used for individual recipients.
        String doc = dest.getChildText("CNPJ", n) != null ? dest.getChildText("CNPJ", n) : dest.getChildText("CPF", n);
        try {
            return ClienteUtilities.findUnidadeFatCliente(doc);
        } catch (ExceptionService ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    // The client's saved mapping of the item code, the newest first.
    private DeParaItensNotaPropria findDePara(UnidadeFatCliente unidade, String codigo) {
        // Ordering by identifier descending with a single result means the latest-saved mapping
        // wins when duplicates exist.
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from DeParaItensNotaPropria d where d.cliente = :cliente and d.codigo = :codigo order by d.identificador desc")
                .setParameter("cliente", unidade.getCliente())
                .setParameter("codigo", codigo)
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : (DeParaItensNotaPropria) l.get(0);
    }

    private Element lerInfNFe(File f) throws ExceptionService {
        Element root = lerXml(f);
        // The root may be the NFe element itself, or a wrapper whose child is NFe. Anything else
        // is refused.
        Element nfe = "NFe".equals(root.getName()) ? root : root.getChild("NFe", n);
        if (nfe == null || nfe.getChild("infNFe", n) == null) {
            throw new ExceptionService("O arquivo " + f.getName() + " não é o XML de uma NF-e.");
        }
        return nfe.getChild("infNFe", n);
    }

    private Element getInfProt(File f) throws ExceptionService {
        // The file is parsed again, and protNFe is looked for only directly under the root, so a
        // bare NFe root has no protocol.
        Element prot = lerXml(f).getChild("protNFe", n);
        return prot != null ? prot.getChild("infProt", n) : null;
    }

    private Element lerXml(File f) throws ExceptionService {
        try {
            SAXBuilder sb = new SAXBuilder();
            // External entities and external DTD loading are turned off, so parsing reads nothing
            // beyond the file itself.
            sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
            sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return sb.build(f).getRootElement();
        } catch (Exception ex) {
            // Any parse or read failure is rethrown as ExceptionService naming the file.
            throw new ExceptionService("Erro ao ler o XML " + f.getName() + ": " + ex.getMessage(), ex);
        }
    }

    private static Date data(String s) {
        // Only the first 10 characters are kept, read as yyyy-MM-dd, so a date-time with an offset
        // keeps just its date.
        return DateUtil.strToDate(s.substring(0, 10), "yyyy-MM-dd");
    }

    private static double toDouble(String s) {
        // Null or blank gives 0.0, and other text is trimmed first: " 12.50 " gives 12.5.
        return s == null || s.trim().isEmpty() ? 0.0 : Double.parseDouble(s.trim());
    }
}
