/*
 * Carries a purchase quotation from purchase needs to purchase orders.
 * gerarCotacaoNecessidadeCompra builds an unsaved quotation with one item per need, and
 * findFornecedoresCotacaoPreferenciais proposes supplier offers from past deliveries. Each
 * supplier gets one .xls sheet, sent by e-mail, and lerPlanilhasCotacao writes the prices they
 * fill in back onto the offers. montarOrdensCompra groups each item's selected offer by supplier
 * unit into orders. The pre-generation call only shows them, while gerarOrdensCompraCotacao saves
 * them, adds grade rows from the shared gradesItem map and closes the quotation. The sheet file
 * name and its first two rows tie writing, mailing and reading together.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompraLivroFiscal;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.StatusOrdemCompra;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.mail.ExceptionEmail;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;
import mentor.utilities.relclientecontsistemas.RelClienteContSistemaUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.hibernate.Session;

/**
 * The purchase quotations: made from the purchase needs, with the suggested suppliers of each
 * item, and turned into purchase orders, one per selected supplier.
 */
public class ServiceCotacaoCompra extends Service {

    /**
     * A new quotation of "empresa" bought by "user", with an item for each of the selected need
     * rows "necessidadesCompra" (maps with "necessidade" and the "lead" rows marked "cotar"), each
     * quoted to the supplier units of its marked lead rows. The needs point to their item.
     */
    public Object gerarCotacaoNecessidadeCompra(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        List<HashMap> necessidades = (List<HashMap>) request.getAttribute("necessidadesCompra");
        OpcoesCompraSuprimentos opcoes = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompra");
        CotacaoCompra cotacao = new CotacaoCompra();
        cotacao.setEmpresa((Empresa) request.getAttribute("empresa"));
        cotacao.setUsuarioComprador((Usuario) request.getAttribute("user"));
        cotacao.setDataCadastro(new Date());
        cotacao.setDataCotacaoCompra(new Date());
        // A new quotation starts open (fechada 0), and its situation comes from the purchase
        // options when they are given.
        cotacao.setFechada((short) 0);
        if (opcoes != null) {
            cotacao.setSituacaoCotacaoCompra(opcoes.getSituacaoCotacaoCompraCadastro());
        }
        List<ItemCotacaoCompra> itens = new ArrayList<>();
        for (HashMap h : necessidades) {
            // The need is reread by identifier so that its link to a quotation item is current. A
            // need that is already linked stops the whole call with an exception.
            NecessidadeCompra n = s.get(NecessidadeCompra.class, ((NecessidadeCompra) h.get("necessidade")).getIdentificador());
            if (n.getItemCotacaoCompraGerada() != null) {
                throw new ExceptionService("A Necessidade de Compra " + n.getIdentificador() + " já está na cotação "
                        + n.getItemCotacaoCompraGerada().getCotacaoCompra().getIdentificador() + ".");
            }
            // The need is saved with the quotation, by the caller.
            s.evict(n);
            ItemCotacaoCompra item = new ItemCotacaoCompra();
            item.setCotacaoCompra(cotacao);
            item.setGradeCor(n.getGradeCor());
            item.setQuantidade(n.getQuantidadeNecessidade());
            // The item starts in the product's own unit, so the conversion factor is 1.
            item.setFatorConversao(1.0);
            item.setNaturezaOperacao(n.getNaturezaOperacao());
            item.setUnidadeMedida(n.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida());
            item.setDataCadastro(new Date());
            item.setDataMaxEntrega(n.getDataNecessidade());
            item.setObservacao(n.getObservacao());
            item.setNaoGerarOC((short) 0);
            List<FornecedorItemCotacaoCompra> fornecedores = new ArrayList<>();
            List leads = (List) h.get("lead");
            if (leads != null) {
                for (Object o : leads) {
                    HashMap l = (HashMap) o;
                    // Only lead rows whose cotar is Boolean.TRUE become offers; a missing or false
                    // value skips the row.
                    if (!Boolean.TRUE.equals(l.get("cotar"))) {
                        continue;
                    }
                    // The supplier unit comes from the nested lead map by its identifier. Each
                    // unit becomes an offer with zero prices that is not selected.
                    Long idUnidade = (Long) ((HashMap) l.get("lead")).get("ID_UNID_FORNECEDOR");
                    fornecedores.add(newFornecedor(item, s.get(UnidadeFatFornecedor.class, idUnidade)));
                }
            }
            item.setFornecedoresItemCotacaoCompra(fornecedores);
            List<NecessidadeCompra> nec = new ArrayList<>();
            // The need points at its item and the item lists the need, one need per item.
            n.setItemCotacaoCompraGerada(item);
            nec.add(n);
            item.setNecessidadesCompra(nec);
            itens.add(item);
        }
        // Nothing is saved here; the quotation and its items are returned to the caller.
        cotacao.setItensCotacaoCompra(itens);
        return cotacao;
    }

    /**
     * The suggested suppliers of the item "itemCotacaoCompra": the supplier units that delivered
     * its grade to "empresa", latest first, each at the unit cost of its last delivery.
     */
    public Object findFornecedoresCotacaoPreferenciais(CoreRequestContext request) {
        ItemCotacaoCompra item = (ItemCotacaoCompra) request.getAttribute("itemCotacaoCompra");
        List<Object[]> rows = CoreBdUtil.getInstance().getSession()
                .createQuery("select n.unidadeFatFornecedor, g.valorCusto from GradeItemNotaTerceiros g"
                        + " join g.itemNotaTerceiros i join i.notaFiscalTerceiros n"
                        + " where g.gradeCor = :gradeCor and n.empresa = :empresa and n.unidadeFatFornecedor is not null"
                        + " order by n.dataEntrada desc, g.identificador desc")
                .setParameter("gradeCor", item.getGradeCor())
                .setParameter("empresa", request.getAttribute("empresa"))
                .list();
        // Rows come latest delivery first, so the first row seen for a unit is its last delivery,
        // and later rows for that unit are ignored. Example: unit A delivered at 10.0 and later at
        // 12.0 gives an offer at 12.0.
        Map<UnidadeFatFornecedor, FornecedorItemCotacaoCompra> ret = new LinkedHashMap<>();
        for (Object[] r : rows) {
            UnidadeFatFornecedor u = (UnidadeFatFornecedor) r[0];
            if (!ret.containsKey(u)) {
                FornecedorItemCotacaoCompra f = newFornecedor(item, u);
                // A null cost becomes 0.0. The cost is both the offer's price and its last cost.
                Double custo = r[1] != null ? ((Number) r[1]).doubleValue() : 0.0;
                f.setValorUnitario(custo);
                f.setUltimoCusto(custo);
                ret.put(u, f);
            }
        }
        return new ArrayList<>(ret.values());
    }

    /**
     * Makes the purchase orders of the quotations "cotacoes", one per supplier unit selected on
     * their items, saves them and closes the quotations. Returns the quotations with their orders.
     */
    public Object gerarOrdensCompraCotacao(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        List<CotacaoCompra> ret = new ArrayList<>();
        for (Object o : (List) request.getAttribute("cotacoes")) {
            // Each quotation is reread from the session, so the closed flag and offers of the
            // request copy are not used.
            CotacaoCompra cotacao = s.get(CotacaoCompra.class, ((CotacaoCompra) o).getIdentificador());
            if (cotacao.getFechada() != null && cotacao.getFechada() == 1) {
                throw new ExceptionService("A Cotação " + cotacao.getIdentificador() + " já está fechada.");
            }
            // The orders are built before the status lookup, so a missing selection throws here,
            // before anything of this quotation is saved.
            List<OrdemCompra> ordens = montarOrdensCompra(cotacao, (Empresa) request.getAttribute("empresa"));
            // setMaxResults(1) keeps uniqueResult from failing when several statuses match; when
            // none matches, the result is null.
            StatusOrdemCompra aberta = (StatusOrdemCompra) s.createQuery("from StatusOrdemCompra s where s.status = :status")
                    .setParameter("status", EnumConstOrdemCompraStatus.ABERTO.getValue())
                    .setMaxResults(1)
                    .uniqueResult();
            for (OrdemCompra oc : ordens) {
                oc.setStatusOrdemCompra(aberta);
                // The order is saved before its grade rows are made. Its items already have the
                // grade of their quotation item in gradesItem, filled by montarOrdensCompra.
                s.save(oc);
                for (ItemOrdemCompra i : oc.getItemOrdemCompra()) {
                    GradeItemOrdemCompra g = new GradeItemOrdemCompra();
                    g.setItemOrdemCompra(i);
                    g.setGradeCor(gradesItem.get(i));
                    // Each item gets one grade row that holds its whole quantity.
                    g.setQuantidade(i.getQuantidadeTotal());
                    i.getGradeItemOrdemCompra().add(g);
                }
            }
            if (cotacao.getOrdensCompra() == null) {
                cotacao.setOrdensCompra(new ArrayList<>());
            }
            cotacao.getOrdensCompra().addAll(ordens);
            // Once closed, the quotation makes any later call throw at the closed check above. The
            // flush writes this quotation before the next one is read.
            cotacao.setFechada((short) 1);
            cotacao.setDataFinalizacao(new Date());
            s.flush();
            ret.add(cotacao);
        }
        return ret;
    }

    /**
     * The purchase orders that gerarOrdensCompraCotacao would make of the quotations "cotacoes",
     * unsaved, on the quotations returned.
     */
    public Object preGeracaoOrdensCompraCotacao(CoreRequestContext request) throws ExceptionService {
        // Unlike gerarOrdensCompraCotacao, this uses the request's quotations as given, with no
        // reread, no closed check and nothing saved. Their order list is replaced, and
        // montarOrdensCompra still records the items in gradesItem.
        List<CotacaoCompra> ret = new ArrayList<>();
        for (Object o : (List) request.getAttribute("cotacoes")) {
            CotacaoCompra cotacao = (CotacaoCompra) o;
            cotacao.setOrdensCompra(montarOrdensCompra(cotacao, (Empresa) request.getAttribute("empresa")));
            ret.add(cotacao);
        }
        return ret;
    }

    /**
     * Writes into the folder "diretorio" a spreadsheet (.xls) for each supplier unit quoted in the
     * quotation "cotacaoCompra": a row for each item quoted to it, with the columns of the price,
     * discount and delivery term for the supplier to fill.
     */
    public Object gerarPlanilhasCotacao(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        CotacaoCompra cotacao = s.get(CotacaoCompra.class, ((CotacaoCompra) request.getAttribute("cotacaoCompra")).getIdentificador());
        // Offers are grouped by supplier unit in first-seen order. One unit quoted on three items
        // gets one sheet of three rows.
        Map<UnidadeFatFornecedor, List<FornecedorItemCotacaoCompra>> porFornecedor = new LinkedHashMap<>();
        for (ItemCotacaoCompra item : cotacao.getItensCotacaoCompra()) {
            for (FornecedorItemCotacaoCompra f : item.getFornecedoresItemCotacaoCompra()) {
                porFornecedor.computeIfAbsent(f.getUnidadeFaturamentoFornecedor(), u -> new ArrayList<>()).add(f);
            }
        }
        List<File> ret = new ArrayList<>();
        for (Map.Entry<UnidadeFatFornecedor, List<FornecedorItemCotacaoCompra>> e : porFornecedor.entrySet()) {
            try (HSSFWorkbook wb = new HSSFWorkbook()) {
                // Rows 0 and 1 hold the quotation identifier as a number and the supplier name as
                // text, and pertenceAPlanilha reads them back to check the sheet. Row 2 stays
                // empty, row 3 is the header and items start at row 4.
                Sheet sheet = wb.createSheet("Cotacao " + cotacao.getIdentificador());
                Row r = sheet.createRow(0);
                r.createCell(0).setCellValue("Cotação");
                r.createCell(1).setCellValue(cotacao.getIdentificador());
                r = sheet.createRow(1);
                r.createCell(0).setCellValue("Fornecedor");
                r.createCell(1).setCellValue(nomeFornecedor(e.getKey()));
                r = sheet.createRow(3);
                String[] colunas = {"Id.", "Produto", "Unidade", "Quantidade", "Valor Unitário", "Valor Desconto", "Prazo Entrega (dias)"};
                for (int i = 0; i < colunas.length; i++) {
                    r.createCell(i).setCellValue(colunas[i]);
                }
                int linha = 4;
                // Null numbers are written as 0.
                for (FornecedorItemCotacaoCompra f : e.getValue()) {
                    ItemCotacaoCompra item = f.getItemCotacaoCompra();
                    Produto produto = item.getGradeCor().getProdutoGrade().getProduto();
                    r = sheet.createRow(linha++);
                    // Column 0 is the offer's identifier, the key that lerPlanilhasCotacao uses to
                    // find the offer again.
                    r.createCell(0).setCellValue(f.getIdentificador());
                    r.createCell(1).setCellValue(produto.getNome());
                    r.createCell(2).setCellValue(item.getUnidadeMedida() != null ? item.getUnidadeMedida().getSigla() : "");
                    r.createCell(3).setCellValue(item.getQuantidade() != null ? item.getQuantidade() : 0.0);
                    r.createCell(4).setCellValue(f.getValorUnitario() != null ? f.getValorUnitario() : 0.0);
                    r.createCell(5).setCellValue(f.getValorDesconto() != null ? f.getValorDesconto() : 0.0);
                    r.createCell(6).setCellValue(f.getPrazoEntrega() != null ? f.getPrazoEntrega() : 0);
                }
                // The name COTACAO_<quotation>_FORNECEDOR_<unit>.xls is rebuilt in
                // enviarPlanilhasCotacaoEmail to attach the file, so both must change together. A
                // file that already has this name is overwritten.
                File arquivo = new File((String) request.getAttribute("diretorio"),
                        "COTACAO_" + cotacao.getIdentificador() + "_FORNECEDOR_" + e.getKey().getIdentificador() + ".xls");
                try (FileOutputStream out = new FileOutputStream(arquivo)) {
                    wb.write(out);
                }
                ret.add(arquivo);
            } catch (IOException ex) {
                // An I/O failure stops at that supplier, and the sheets already written stay in
                // the folder.
                throw new ExceptionService("Erro ao gravar a planilha: " + ex.getMessage(), ex);
            }
        }
        return ret;
    }

    /**
     * Reads the spreadsheets "files" that gerarPlanilhasCotacao wrote, as the suppliers filled
     * them: each row's price, discount and delivery term go to its supplier's quote, with the
     * payment condition "condMutante" when given. Returns the quotations read.
     */
    public Object lerPlanilhasCotacao(CoreRequestContext request) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        CondicoesPagamento condicao = (CondicoesPagamento) request.getAttribute("condMutante");
        Map<Long, CotacaoCompra> cotacoes = new LinkedHashMap<>();
        for (File arquivo : (List<File>) request.getAttribute("files")) {
            // Each file and workbook is closed after reading, even when a row throws.
            try (FileInputStream in = new FileInputStream(arquivo); HSSFWorkbook wb = new HSSFWorkbook(in)) {
                Sheet sheet = wb.getSheetAt(0);
                // Reading starts at row 4, the first item row of the layout. Rows whose first cell
                // is not a number, such as notes added by the supplier, are skipped.
                for (int i = 4; i <= sheet.getLastRowNum(); i++) {
                    Row r = sheet.getRow(i);
                    if (r == null || r.getCell(0) == null || r.getCell(0).getCellType() != CellType.NUMERIC) {
                        continue;
                    }
                    // The numeric cell is cut to a long to give the offer identifier. An unknown
                    // identifier stops the whole read with an exception.
                    FornecedorItemCotacaoCompra f = s.get(FornecedorItemCotacaoCompra.class, (long) r.getCell(0).getNumericCellValue());
                    if (f == null) {
                        throw new ExceptionService("Item de cotação " + (long) r.getCell(0).getNumericCellValue()
                                + " da planilha " + arquivo.getName() + " não encontrado.");
                    }
                    // An offer that is found must belong to the quotation and supplier named in
                    // rows 0 and 1 of the same sheet, so one sheet cannot change another
                    // supplier's prices.
                    if (!pertenceAPlanilha(f, sheet)) {
                        throw new ExceptionService("Item de cotação " + (long) r.getCell(0).getNumericCellValue()
                                + " não pertence à cotação e ao fornecedor da planilha " + arquivo.getName() + ".");
                    }
                    f.setValorUnitario(numero(r, 4));
                    f.setValorDesconto(numero(r, 5));
                    // The term is cut toward zero, so 7.9 days becomes 7.
                    f.setPrazoEntrega((long) numero(r, 6));
                    if (condicao != null) {
                        f.setCondicoesPagamento(condicao);
                    }
                    CotacaoCompra c = f.getItemCotacaoCompra().getCotacaoCompra();
                    // The map is keyed by identifier, so a quotation read from several sheets is
                    // returned once.
                    cotacoes.put(c.getIdentificador(), c);
                }
            } catch (IOException ex) {
                throw new ExceptionService("Erro ao ler a planilha " + arquivo.getName() + ": " + ex.getMessage(), ex);
            }
        }
        return new ArrayList<>(cotacoes.values());
    }

    /**
     * The supplier spreadsheets of the quotation in the chosen model "modeloPlanilha"; the model
     * holds no layout of its own, so they follow the layout of gerarPlanilhasCotacao.
     */
    public Object gerarPlanilhasCotacaoModelo(CoreRequestContext request) throws ExceptionService {
        // The model is not read, and the request goes on unchanged.
        return gerarPlanilhasCotacao(request);
    }

    /**
     * E-mails each supplier of the quotation "cotacaoCompra" its spreadsheet (in the model
     * "modeloPlanilha" when given), through the server "servidorEmail", the title and text of the
     * e-mail model "modeloEmail" filled with the supplier's quote. Sends nothing when a supplier has
     * no e-mail. Returns the number of messages sent.
     */
    public Object enviarPlanilhasCotacaoEmail(CoreRequestContext request) throws ExceptionService {
        CotacaoCompra cotacao = CoreBdUtil.getInstance().getSession().get(CotacaoCompra.class,
                ((CotacaoCompra) request.getAttribute("cotacaoCompra")).getIdentificador());
        ServidorEmail servidor = (ServidorEmail) request.getAttribute("servidorEmail");
        ModeloEmail modelo = (ModeloEmail) request.getAttribute("modeloEmail");
        Map<UnidadeFatFornecedor, FornecedorItemCotacaoCompra> fornecedores = new LinkedHashMap<>();
        Map<UnidadeFatFornecedor, HashSet<String>> destinatarios = new HashMap<>();
        // Every offer is checked before any message leaves. The first supplier without an address
        // throws, and at that point nothing has been sent.
        for (ItemCotacaoCompra item : cotacao.getItensCotacaoCompra()) {
            for (FornecedorItemCotacaoCompra f : item.getFornecedoresItemCotacaoCompra()) {
                UnidadeFatFornecedor u = f.getUnidadeFaturamentoFornecedor();
                // The first offer of each unit is the one whose values fill the e-mail model for
                // that supplier.
                fornecedores.putIfAbsent(u, f);
                // The person is the supplier's when the unit has a supplier, otherwise the unit's
                // own.
                Pessoa p = u.getFornecedor() != null ? u.getFornecedor().getPessoa() : u.getPessoa();
                HashSet<String> emails = new HashSet<>();
                if (p != null && p.getComplemento() != null) {
                    // The main address is trimmed and blank ones are ignored. Other addresses
                    // count only when they are flagged 1 for quotation data, and the set drops
                    // duplicates.
                    if (p.getComplemento().getEmailPrincipal() != null && !p.getComplemento().getEmailPrincipal().trim().isEmpty()) {
                        emails.add(p.getComplemento().getEmailPrincipal().trim());
                    }
                    for (EmailPessoa e : p.getComplemento().getEmails()) {
                        if (Short.valueOf((short) 1).equals(e.getEnviarDadosCotacao()) && e.getEmail() != null) {
                            emails.add(e.getEmail());
                        }
                    }
                }
                if (emails.isEmpty()) {
                    throw new ExceptionService("O fornecedor " + nomeFornecedor(u) + " da cotação " + cotacao.getIdentificador()
                            + " não tem e-mail cadastrado. Nenhum e-mail foi enviado.");
                }
                destinatarios.put(u, emails);
            }
        }
        if (fornecedores.isEmpty()) {
            throw new ExceptionService("A cotação " + cotacao.getIdentificador() + " não tem fornecedores.");
        }
        try {
            // A fresh temporary folder replaces any diretorio the caller gave, and the sheets are
            // written there for the attachments below.
            request.setAttribute("diretorio", Files.createTempDirectory("cotacao").toString());
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao criar a pasta das planilhas: " + ex.getMessage(), ex);
        }
        // With a model, the model path is taken, which writes the same layout.
        if (request.getAttribute("modeloPlanilha") != null) {
            gerarPlanilhasCotacaoModelo(request);
        } else {
            gerarPlanilhasCotacao(request);
        }
        for (Map.Entry<UnidadeFatFornecedor, FornecedorItemCotacaoCompra> e : fornecedores.entrySet()) {
            Email email = new Email(false);
            email.setRemetente(servidor.getEmail());
            email.setDestinatarios(destinatarios.get(e.getKey()));
            email.setAssunto(RelClienteContSistemaUtilities.getTextoEmail(modelo.getTituloEmail() != null ? modelo.getTituloEmail() : "", e.getValue()));
            email.setCorpoMensagem(RelClienteContSistemaUtilities.getTextoEmail(modelo.getModelo() != null ? modelo.getModelo() : "", e.getValue()));
            email.setServidor(new Email.ServidorEmail(servidor.getServidor(), servidor.getServidorImap(), servidor.getServidorPop(), servidor.getEmail(), servidor.getSenha(), servidor.getPortaEmail(), servidor.getNaoAutenticarEmail(), servidor.getLogin(), servidor.getServerProperties(), servidor.getGerarArquivoExtensaoEml(), servidor.getDebugServer()));
            email.addAnexos(Collections.singletonList(new File((String) request.getAttribute("diretorio"),
                    "COTACAO_" + cotacao.getIdentificador() + "_FORNECEDOR_" + e.getKey().getIdentificador() + ".xls")));
            try {
                // Messages go out one at a time. A failure stops the loop, and the earlier
                // suppliers have already been sent theirs.
                ToolSendEmail.sendEmailWithException(email);
            } catch (ExceptionEmail ex) {
                throw new ExceptionService(ex.getMessage(), ex);
            }
        }
        // The count is of supplier units, one message each.
        return fornecedores.size();
    }

    /**
     * The spreadsheets "files" written by gerarPlanilhasCotacaoModelo, read back as
     * lerPlanilhasCotacao reads them.
     */
    public Object lerPlanilhasCotacaoModelo(CoreRequestContext request) throws ExceptionService {
        return lerPlanilhasCotacao(request);
    }

    private static double numero(Row r, int coluna) {
        Cell c = r.getCell(coluna);
        if (c == null) {
            return 0.0;
        }
        // A number, or a formula whose cached result is a number, is read directly, and the
        // formula is not recalculated.
        if (c.getCellType() == CellType.NUMERIC
                || (c.getCellType() == CellType.FORMULA && c.getCachedFormulaResultType() == CellType.NUMERIC)) {
            return c.getNumericCellValue();
        }
        // Other cells are read as text, with a comma taken as the decimal point: 12,5 reads as
        // 12.5, and empty text reads as 0.
        String v = c.getStringCellValue().trim().replace(",", ".");
        return v.isEmpty() ? 0.0 : Double.parseDouble(v);
    }

    private static boolean pertenceAPlanilha(FornecedorItemCotacaoCompra f, Sheet sheet) {
        Row cotacao = sheet.getRow(0);
        Row fornecedor = sheet.getRow(1);
        // A missing cell or a wrong cell type in rows 0 and 1 counts as not belonging.
        if (cotacao == null || fornecedor == null || cotacao.getCell(1) == null || fornecedor.getCell(1) == null
                || cotacao.getCell(1).getCellType() != CellType.NUMERIC || fornecedor.getCell(1).getCellType() != CellType.STRING) {
            return false;
        }
        return f.getItemCotacaoCompra().getCotacaoCompra().getIdentificador().longValue() == (long) cotacao.getCell(1).getNumericCellValue()
                && fornecedor.getCell(1).getStringCellValue().equals(nomeFornecedor(f.getUnidadeFaturamentoFornecedor()));
    }

    private static String nomeFornecedor(UnidadeFatFornecedor u) {
        if (u.getFornecedor() != null && u.getFornecedor().getPessoa() != null) {
            return u.getFornecedor().getPessoa().getNome();
        }
        // With neither a supplier person nor a person of its own, the unit's identifier as text is
        // used as the name, and that is what row 1 of the sheet holds.
        return u.getPessoa() != null ? u.getPessoa().getNome() : String.valueOf(u.getIdentificador());
    }

    // By identity: an item's hash changes when its save gives it an identifier.
    private final Map<ItemOrdemCompra, com.touchcomp.basementor.model.vo.GradeCor> gradesItem = new IdentityHashMap<>();

    private List<OrdemCompra> montarOrdensCompra(CotacaoCompra cotacao, Empresa empresa) throws ExceptionService {
        Map<UnidadeFatFornecedor, OrdemCompra> ordens = new LinkedHashMap<>();
        for (ItemCotacaoCompra item : cotacao.getItensCotacaoCompra()) {
            // Items marked not to make an order are left out, with no check of their offers.
            if (item.getNaoGerarOC() != null && item.getNaoGerarOC() == 1) {
                continue;
            }
            FornecedorItemCotacaoCompra sel = null;
            // When several offers are selected, the last one in the list wins. When none is
            // selected, the whole build stops.
            for (FornecedorItemCotacaoCompra f : item.getFornecedoresItemCotacaoCompra()) {
                if (f.getSelecionado() != null && f.getSelecionado() == 1) {
                    sel = f;
                }
            }
            if (sel == null) {
                throw new ExceptionService("Selecione o fornecedor do item " + item.getGradeCor().getProdutoGrade().getProduto().getNome()
                        + " da Cotação " + cotacao.getIdentificador() + ".");
            }
            // There is one order per supplier unit. Its payment condition and installments come
            // from the first selected offer of that unit.
            OrdemCompra oc = ordens.get(sel.getUnidadeFaturamentoFornecedor());
            if (oc == null) {
                oc = new OrdemCompra();
                oc.setCotacaoCompra(cotacao);
                // The company passed in wins; when it is null, the quotation's own company is
                // used.
                oc.setEmpresa(empresa != null ? empresa : cotacao.getEmpresa());
                oc.setUnidadeFatFornecedor(sel.getUnidadeFaturamentoFornecedor());
                oc.setCondicaoPagamento(sel.getCondicoesPagamento());
                oc.setParcelas(sel.getCondicaoPagamentoMutante());
                oc.setDataEmissao(new Date());
                oc.setItemOrdemCompra(new ArrayList<>());
                oc.setValorProduto(0.0);
                oc.setValorDesconto(0.0);
                oc.setValorTotal(0.0);
                ordens.put(sel.getUnidadeFaturamentoFornecedor(), oc);
            }
            double quantidade = item.getQuantidade() != null ? item.getQuantidade() : 0.0;
            double unitario = sel.getValorUnitario() != null ? sel.getValorUnitario() : 0.0;
            double desconto = sel.getValorDesconto() != null ? sel.getValorDesconto() : 0.0;
            ItemOrdemCompra i = new ItemOrdemCompra();
            i.setOrdemCompra(oc);
            // Sequence numbers run 1, 2, 3 within each order, in item order.
            i.setNrSequencial(oc.getItemOrdemCompra().size() + 1);
            i.setProduto(item.getGradeCor().getProdutoGrade().getProduto());
            i.setNaturezaOperacao(item.getNaturezaOperacao());
            i.setCentroCustoReq(item.getCentroCustoReq());
            i.setModeloFiscal(sel.getModeloFiscal());
            i.setGerarReqLancarNota(item.getGerarReqLancarNota());
            i.setNaturezaRequisicao(item.getNaturezaRequisicao());
            i.setQuantidadeTotal(quantidade);
            i.setValorUnitario(unitario);
            // Example: quantity 10, unit price 5.0 and discount 3.0 give a product value of 50.0
            // and a total of 47.0. The discount is one sum, not per unit, and null values count as
            // 0.
            i.setVrProduto(quantidade * unitario);
            i.setValorDesconto(desconto);
            i.setValorTotal(quantidade * unitario - desconto);
            // The offer's tax-book row: the item holds its own (getItemOrdemCompraLF).
            FornecedorItemCotacaoCompraLivroFiscal lf = sel.getFornecedorItemCotacaoCompraLivroFiscal();
            if (lf != null) {
                i.setCfop(lf.getCfop());
                i.setPercReducaoBCIcms(lf.getPercentualReducaoBaseCalculoIcms());
                i.setAliquotaIpi(lf.getAliquotaIpi());
                i.setAliquotaIcms(lf.getAliquotaIcms());
            }
            // The grade is held by identity until gerarOrdensCompraCotacao makes the grade row
            // after saving the order.
            gradesItem.put(i, item.getGradeCor());
            oc.getItemOrdemCompra().add(i);
            // The order's totals add each item's product value, discount and total as the item
            // joins it.
            oc.setValorProduto(oc.getValorProduto() + i.getVrProduto());
            oc.setValorDesconto(oc.getValorDesconto() + desconto);
            oc.setValorTotal(oc.getValorTotal() + i.getValorTotal());
        }
        return new ArrayList<>(ordens.values());
    }

    /**
     * A new offer starts unselected, unvalidated and not preferred, at zero price and discount.
     */
    private static FornecedorItemCotacaoCompra newFornecedor(ItemCotacaoCompra item, UnidadeFatFornecedor unidade) {
        FornecedorItemCotacaoCompra f = new FornecedorItemCotacaoCompra();
        f.setItemCotacaoCompra(item);
        f.setUnidadeFaturamentoFornecedor(unidade);
        f.setDataCadastro(new Date());
        f.setValorUnitario(0.0);
        f.setValorDesconto(0.0);
        f.setSelecionado((short) 0);
        f.setValidado((short) 0);
        f.setAquisicaoPreferencial((short) 0);
        return f;
    }
}
