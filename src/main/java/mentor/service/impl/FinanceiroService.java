/*
 * Builds Excel 97 (.xls) workbooks of financial titles and their settlements for a date range
 * using Apache POI, and writes them into a directory named in the request. exportaTitulo fills one
 * sheet with a row per title. exportaBaixas fills that same sheet and adds a second with one row
 * per settlement, where the settlement columns are followed by the title columns. Column choice
 * comes from lists of ExportEntSai entries: filterList keeps the ticked ones, createCabecalho
 * writes their descriptions as row 0, and canExport turns each numeric index into a flag that
 * decides whether a cell is written. Cells are packed left by a running counter, so skipped cells
 * must still advance it wherever the header expects a column, and linked fiscal documents are
 * loaded per title through detalhesNota.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfaturamento.HelperOpcoesFaturamento;
import com.touchcomp.basementorspringcontext.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.exportaentsaiexcel.ExportEntSai;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class FinanceiroService extends Service {

    /**
     * Used only to record the I/O exception before it is rethrown as an ExceptionService with a
     * user-facing message.
     */
    private static TLogger logger = TLogger.get(FinanceiroService.class);
    /**
     * These values equal the names of the two public export methods, exportaTitulo and
     * exportaBaixas.
     */
    public static String EXPORTA_TITULO = "exportaTitulo";
    public static String EXPORTA_BAIXAS = "exportaBaixas";

    /**
     * Keeps only the entries whose getExport() is true, in their original order; an empty input
     * gives an empty list, which later yields a header with no cells and rows with no cells.
     */
    private List filterList(List export) {
        List filtered = new ArrayList();
        for (Object o : export) {
            ExportEntSai e = (ExportEntSai) o;
            if (e.getExport()) {
                filtered.add(e);
            }

        }
        return filtered;
    }

    /**
     * Reads the attributes dataInicial, dataFinal, file (a directory path) and export (the title
     * column entries) from the request, builds the whole sheet in memory, and only then opens the
     * output file, so a failing query throws before any file is created. Returns true once the
     * workbook is written.
     */
    public Object exportaTitulo(CoreRequestContext request) throws ExceptionService {
        HSSFWorkbook wb = new HSSFWorkbook();
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        String pathDir = (String) request.getAttribute("file");
        List export = (List) request.getAttribute("export");
        // Filtering happens before both the header and the flags are built, so unticked entries
        // give neither a header label nor a cell.
        export = filterList(export);
        HSSFSheet sheet1 = wb.createSheet("RELATORIO DE TÍTULOS");
        // When the period has no titles, this shows a dialog and leaves the sheet empty, but the
        // file below is still written and true is still returned.
        appendToFileTitulos(sheet1, dataInicial, dataFinal, export);
        // The file name holds only the current day, so with directory D the result is
        // D/titulos_dd-MM-yyyy.xls, and a second export on the same day replaces the earlier file.
        pathDir = pathDir + "/titulos_" + DateUtil.dateToStr(new Date(), "dd-MM-yyyy") + ".xls";
        FileOutputStream movimento = null;
        try {
            // FileOutputStream creates or truncates the file; it throws FileNotFoundException when
            // the directory does not exist or cannot be written.
            movimento = new FileOutputStream(pathDir);
        } catch (FileNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Arquivo não encontrado.");
        }
        try {
            // The workbook is serialized, flushed and closed in one block, and any IOException
            // from these steps becomes the same "Erro ao gravar o arquivo." service error.
            wb.write(movimento);
            movimento.flush();
            movimento.close();
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gravar o arquivo.");
        }
        return true;

    }

    /**
     * Writes one label per entry into row 0, at the entry's position in the list rather than at
     * its getIndex(), so the labels only line up with the data cells when the selected entries are
     * listed in ascending index order.
     */
    private void createCabecalho(HSSFSheet sheet1, List export) {
        HSSFRow row = sheet1.createRow((short) 0);
        int i = 0;
        for (i = 0; i < export.size(); i++) {

            ExportEntSai e = (ExportEntSai) export.get(i);
            row.createCell(i).setCellValue(e.getDescricao());
        }

    }

    /**
     * Linear scan that is true when any entry carries index i. Duplicates do not matter, and an
     * empty list always gives false, which leaves every column out.
     */
    private boolean canExport(int i, List export) {
        for (Object o : export) {
            ExportEntSai e = (ExportEntSai) o;
            if (e.getIndex() == i) {
                return true;
            }
        }
        return false;
    }

    private void createCabecalhoCont(HSSFSheet sheet1, List export) {
        HSSFRow row = sheet1.createRow((short) 0);
        int i = 0;
        for (i = 18; i < export.size(); i++) {

            ExportEntSai e = (ExportEntSai) export.get(i);
            row.createCell(i).setCellValue(e.getDescricao());
        }

    }

    /**
     * Writes one row per title issued in the period. For each title, it walks the twenty possible
     * columns in fixed index order and writes a cell only for the selected ones.
     */
    private void appendToFileTitulos(HSSFSheet sheet1, Date dataInicial, Date dataFinal, List export) throws ExceptionService {
        List titulos = ((List<Titulo>) DAOFactory.getInstance().getTituloDAO().findTitulosPorDataInicialFinal(dataInicial, dataFinal));
        if (titulos.isEmpty()) {
            DialogsHelper.showInfo("Não existem títulos a serem exportados no período informado.");
            return;
        }
        // The header is written only after the emptiness check, so an empty period leaves the
        // sheet with no rows at all.
        createCabecalho(sheet1, export);
        int rowNumber = 1;

        // Each flag is computed once before the loop, because canExport scans the list on every
        // call. Indexes 0 to 19 map to the twenty title columns. For example, with entries 0, 2
        // and 5 selected, the identifier lands in column 0, the value in column 1 and the emission
        // date in column 2.
        boolean canExport0 = canExport(0, export);
        boolean canExport1 = canExport(1, export);
        boolean canExport2 = canExport(2, export);
        boolean canExport3 = canExport(3, export);
        boolean canExport4 = canExport(4, export);
        boolean canExport5 = canExport(5, export);
        boolean canExport6 = canExport(6, export);
        boolean canExport7 = canExport(7, export);
        boolean canExport8 = canExport(8, export);
        boolean canExport9 = canExport(9, export);
        boolean canExport10 = canExport(10, export);
        boolean canExport11 = canExport(11, export);
        boolean canExport12 = canExport(12, export);
        boolean canExport13 = canExport(13, export);
        boolean canExport14 = canExport(14, export);
        boolean canExport15 = canExport(15, export);
        boolean canExport16 = canExport(16, export);
        boolean canExport17 = canExport(17, export);
        boolean canExport18 = canExport(18, export);
        boolean canExport19 = canExport(19, export);

        for (Object o : titulos) {
            Titulo t = (Titulo) o;
            // Updates the wait dialog's message with the title being written, giving progress
            // feedback during the per-title DAO calls below.
            ThreadExecuteWithWait.setMessage("Título: " + t.getIdentificador() + " de " + DateUtil.dateToStr(t.getDataEmissao()));
            HSSFRow row;
            int count = 0;
            // Data rows start at 1 because row 0 holds the header.
            row = sheet1.createRow(rowNumber);
            if (canExport0) {
                row.createCell(count).setCellValue(t.getIdentificador().longValue());
                count++;
            }
            if (canExport1) {
                row.createCell(count).setCellValue(t.getPessoa().getNome());
                count++;
            }
            if (canExport2) {
                row.createCell(count).setCellValue(t.getValor().doubleValue());
                count++;
            }
            if (canExport3) {
                // A pagRec of 1 gives "Recebimento" and 0 gives "Pagamento". Any other value
                // leaves the cell uncreated, but count still advances, so the following columns
                // keep their places.
                if (t.getPagRec().shortValue() == 1) {
                    row.createCell(count).setCellValue("Recebimento");
                } else if (t.getPagRec().shortValue() == 0) {
                    row.createCell(count).setCellValue("Pagamento");
                }
                count++;
            }
            if (canExport4) {
                // A provisao of 0 gives "Provisionado" and 1 gives "Realizado". As above, other
                // values leave a gap without shifting later cells.
                if (t.getProvisao().intValue() == 0) {
                    row.createCell(count).setCellValue("Provisionado");
                } else if (t.getProvisao().intValue() == 1) {
                    row.createCell(count).setCellValue("Realizado");
                }
                count++;
            }
            if (canExport5) {
                row.createCell(count).setCellValue(DateUtil.dateToStr(t.getDataEmissao()));
                count++;
            }
            if (canExport6) {
                row.createCell(count).setCellValue(DateUtil.dateToStr(t.getDataVencimento()));
                count++;
            }
            if (canExport7) {
                row.createCell(count).setCellValue(t.getPessoa().getComplemento().getCnpj());
                count++;
            }
            if (canExport8) {
                row.createCell(count).setCellValue(t.getPessoa().getComplemento().getInscEst());
                count++;
            }
            if (canExport9) {
                // A title with no collection wallet gets no cell here, but its column is still
                // consumed.
                if (t.getCarteiraCobranca() != null) {
                    row.createCell(count).setCellValue(t.getCarteiraCobranca().getNome());
                }
                count++;
            }
            // The settled total is queried for every title, even when neither column 10 nor column
            // 11 is selected, which means one extra DAO call per row.
            Double valorBaixado = DAOFactory.getInstance().getTituloDAO().findValorBaixado(t.getIdentificador());
            if (canExport10) {
                row.createCell(count).setCellValue(valorBaixado.doubleValue());
                count++;
            }
            if (canExport11) {
                // The open amount is the title value minus everything settled so far. For example,
                // a title of 1000 with 400 settled shows 600.
                row.createCell(count).setCellValue(t.getValor().doubleValue() - valorBaixado.doubleValue());
                count++;
            }

            // The document columns are only filled when some link exists. When none does, count
            // skips the selected document columns, so the city column keeps its place for that
            // row.
            if ((t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) || (t.getInfPagamentoNfTerceiros() != null && t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) || (t.getInfPagamentoPedido() != null && t.getInfPagamentoPedido().getPedido() != null) || (t.getOrdemCompra() != null)) {
                // The title is reloaded through detalhesNota, which checks the own note first,
                // then the order, the purchase order and finally the third-party note, so exactly
                // one document type is reported even when several links exist.
                Object ob = null;
                ob = detalhesNota(t);
                if (canExport12) {
                    // The type label is "Nota Própria", "Nota de Terceiros", "Pedido" or "Ordem de
                    // Compra", depending on the runtime class of the loaded object.
                    row.createCell(count).setCellValue(getTipoNotaString(ob));
                    count++;
                }
                // n and nt start as fresh instances so that the getters below have an object to
                // call. Only a loaded own note replaces n, and only a loaded third-party note
                // replaces nt. With an order or a purchase order, neither placeholder is replaced.
                NotaFiscalPropria n = new NotaFiscalPropria();
                NotaFiscalTerceiros nt = new NotaFiscalTerceiros();
                if (ob instanceof NotaFiscalPropria) {
                    n = (NotaFiscalPropria) ob;
                    // Before any of its fields are read, the loaded own note gets the reform-data
                    // flag from the current billing options, which are built through the Spring
                    // context helper.
                    n.setInformarDadosReformaTributaria(
                            Context
                            .get(HelperOpcoesFaturamento.class)
                            .build(StaticObjects.getOpcoesFaturamento())
                            .getInformarDadosReforma()
                    );
                } else if (ob instanceof NotaFiscalTerceiros) {
                    nt = (NotaFiscalTerceiros) ob;
                }
                if (canExport13) {
                    // Each document column prefers the own note and falls back to the third-party
                    // one, choosing by which identifier is non-null. When neither test passes, no
                    // cell is created, but count still advances, so the columns stay aligned.
                    if (n.getIdentificador() != null) {
                        row.createCell(count).setCellValue(n.getIdentificador().longValue());
                    } else if (nt.getIdentificador() != null) {
                        row.createCell(count).setCellValue(nt.getIdentificador().longValue());
                    }
                    count++;
                }
                if (canExport14) {
                    if (n.getIdentificador() != null) {
                        row.createCell(count).setCellValue(n.getNumeroNota());
                    } else if (nt.getIdentificador() != null) {
                        row.createCell(count).setCellValue(nt.getNumeroNota());
                    }
                    count++;
                }
                if (canExport15) {
                    if (n.getIdentificador() != null) {
                        row.createCell(count).setCellValue(n.getSerie());
                    } else if (nt.getIdentificador() != null) {
                        row.createCell(count).setCellValue(nt.getSerie());
                    }
                    count++;
                }
                if (canExport16) {
                    if (n.getIdentificador() != null) {
                        // The fiscal document model description is read through
                        // getModeloDocFiscal() of whichever note was chosen.
                        row.createCell(count).setCellValue(n.getModeloDocFiscal().getDescricao());
                    } else if (nt.getIdentificador() != null) {
                        row.createCell(count).setCellValue(nt.getModeloDocFiscal().getDescricao());
                    }
                    count++;
                }
                if (canExport17) {
                    if (n.getIdentificador() != null) {
                        // The same column reads getDataEntradaSaida for an own note and
                        // getDataEntrada for a third-party note, because the two classes name this
                        // date differently.
                        row.createCell(count).setCellValue(DateUtil.dateToStr(n.getDataEntradaSaida()));
                    } else if (nt.getIdentificador() != null) {
                        row.createCell(count).setCellValue(DateUtil.dateToStr(nt.getDataEntrada()));
                    }
                    count++;
                }
                if (canExport18) {
                    if (n.getIdentificador() != null) {
                        row.createCell(count).setCellValue(DateUtil.dateToStr(n.getDataEmissaoNota()));
                    } else if (nt.getIdentificador() != null) {
                        row.createCell(count).setCellValue(DateUtil.dateToStr(nt.getDataEmissao()));
                    }
                    count++;
                }
            } else {
                // This adds one position per selected document column. For example, with 12, 14
                // and 17 selected, count grows by 3 and the city cell moves three columns to the
                // right.
                count += (canExport12 ? 1 : 0) + (canExport13 ? 1 : 0) + (canExport14 ? 1 : 0) + (canExport15 ? 1 : 0) + (canExport16 ? 1 : 0) + (canExport17 ? 1 : 0) + (canExport18 ? 1 : 0);
            }
            if (canExport19) {
                // The city is reached through the person's address, as the last possible column of
                // the row.
                row.createCell(count).setCellValue(t.getPessoa().getEndereco().getCidade().getDescricao());
                count++;
            }

            // The row advances once per title, so n titles fill rows 1 to n.
            rowNumber++;
        }
    }

    /**
     * Appends every entry of exportT to export in place and returns that same list. For example, 3
     * settlement entries followed by 2 title entries give a 5-label header, with the title labels
     * in columns 3 and 4.
     */
    private List migrarCabecalho(List export, List exportT) {
        for (Object o : exportT) {
            ExportEntSai e = (ExportEntSai) o;
            export.add(e);
        }
        return export;
    }

    /**
     * Reads the same attributes as exportaTitulo plus export2. Here export holds the title columns
     * and export2 the settlement columns, and both are filtered by their tick state before use.
     * The two sheets are built in order and then written together to a single file.
     */
    public Object exportaBaixas(CoreRequestContext request) throws ExceptionService {
        HSSFWorkbook wb = new HSSFWorkbook();
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        String pathDir = (String) request.getAttribute("file");
        List export = (List) request.getAttribute("export");
        export = filterList(export);
        List export2 = (List) request.getAttribute("export2");
        export2 = filterList(export2);
        HSSFSheet sheet1 = wb.createSheet("RELATORIO DE TÍTULOS");
        // The first sheet is built exactly as in exportaTitulo, and each sheet runs its own title
        // query for the period.
        appendToFileTitulos(sheet1, dataInicial, dataFinal, export);
        HSSFSheet sheet2 = wb.createSheet("RELATORIO DE BAIXAS DE TÍTULOS");
        // The settlement columns (export2) go in as this method's export parameter and the title
        // columns (export) go in as exportT, which gives the header its settlement-then-title
        // order.
        appendToFileBaixaTitulo(sheet2, dataInicial, dataFinal, export2, export);
        // The settlement workbook uses its own name prefix, so D/baixa_titulo_dd-MM-yyyy.xls never
        // collides with the titles file of the same day.
        pathDir = pathDir + "/baixa_titulo_" + DateUtil.dateToStr(new Date(), "dd-MM-yyyy") + ".xls";
        FileOutputStream movimento = null;
        try {
            movimento = new FileOutputStream(pathDir);
        } catch (FileNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Arquivo não encontrado.");
        }
        try {
            wb.write(movimento);
            movimento.flush();
            movimento.close();
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gravar o arquivo.");
        }
        return true;
    }

    /**
     * Writes one row per settlement of each title in the period. A title without settlements
     * produces no row, and the settlement columns come first, followed by the full set of title
     * columns.
     */
    private void appendToFileBaixaTitulo(HSSFSheet sheet1, Date dataInicial, Date dataFinal, List export, List exportT) throws ExceptionService {
        List titulos = ((List<Titulo>) DAOFactory.getInstance().getTituloDAO().findTitulosPorDataInicialFinal(dataInicial, dataFinal));
        if (titulos.isEmpty()) {
            DialogsHelper.showInfo("Não existem títulos a serem exportados no período informado.");
            return;
        }
        // header built from a copy so the baixa column list keeps only its own entries
        createCabecalho(sheet1, migrarCabecalho(new ArrayList(export), exportT));
        int rowNumber = 1;
        // Flags 0 to 17 come from the settlement list and cover the liquidation date through to
        // the payment form.
        boolean canExport0 = canExport(0, export);
        boolean canExport1 = canExport(1, export);
        boolean canExport2 = canExport(2, export);
        boolean canExport3 = canExport(3, export);
        boolean canExport4 = canExport(4, export);
        boolean canExport5 = canExport(5, export);
        boolean canExport6 = canExport(6, export);
        boolean canExport7 = canExport(7, export);
        boolean canExport8 = canExport(8, export);
        boolean canExport9 = canExport(9, export);
        boolean canExport10 = canExport(10, export);
        boolean canExport11 = canExport(11, export);
        boolean canExport12 = canExport(12, export);
        boolean canExport13 = canExport(13, export);
        boolean canExport14 = canExport(14, export);
        boolean canExport15 = canExport(15, export);
        boolean canExport16 = canExport(16, export);
        boolean canExport17 = canExport(17, export);

        // These flags test the second list's own indexes 0 to 19, not 18 onward. They map the
        // title columns of the second list onto flag numbers 18 to 37 of this sheet.
        boolean canExport18 = canExport(0, exportT);
        boolean canExport19 = canExport(1, exportT);
        boolean canExport20 = canExport(2, exportT);
        boolean canExport21 = canExport(3, exportT);
        boolean canExport22 = canExport(4, exportT);
        boolean canExport23 = canExport(5, exportT);
        boolean canExport24 = canExport(6, exportT);
        boolean canExport25 = canExport(7, exportT);
        boolean canExport26 = canExport(8, exportT);
        boolean canExport27 = canExport(9, exportT);
        boolean canExport28 = canExport(10, exportT);
        boolean canExport29 = canExport(11, exportT);
        boolean canExport30 = canExport(12, exportT);
        boolean canExport31 = canExport(13, exportT);
        boolean canExport32 = canExport(14, exportT);
        boolean canExport33 = canExport(15, exportT);
        boolean canExport34 = canExport(16, exportT);
        boolean canExport35 = canExport(17, exportT);
        boolean canExport36 = canExport(18, exportT);
        boolean canExport37 = canExport(19, exportT);
        for (Object o : titulos) {
            Titulo t = (Titulo) o;
            // Settlements are taken in the order the DAO returns them, and that order decides the
            // running balance shown in column 6.
            List baixas = findBaixasPorTitulo(t);
            // The balance starts at the full title value and is reduced once per settlement row.
            Double valorAtual = t.getValor();
            for (Object x : baixas) {
                BaixaTitulo b = (BaixaTitulo) x;
                ThreadExecuteWithWait.setMessage("Baixa: " + b.getIdentificador() + " referente ao Título: " + t.getIdentificador()); 
                HSSFRow row;
                int count = 0;
                // rowNumber is shared across all titles, so the rows of successive titles follow
                // each other without blank lines.
                row = sheet1.createRow(rowNumber);
                if (canExport0) {
                    // The liquidation date comes from the settlement group that the settlement
                    // belongs to, reached through its payment-form entry.
                    row.createCell(count).setCellValue(DateUtil.dateToStr(b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao()));
                    count++;
                }

                // The linked document is looked up here only for the note number. The title
                // columns further down repeat the lookup, so a linked title costs two detalhesNota
                // calls per settlement row.
                if ((t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) || (t.getInfPagamentoNfTerceiros() != null && t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) || (t.getInfPagamentoPedido() != null && t.getInfPagamentoPedido().getPedido() != null) || (t.getOrdemCompra() != null)) {
                    Object ob = detalhesNota(t);
                    NotaFiscalPropria n = new NotaFiscalPropria();
                    NotaFiscalTerceiros nt = new NotaFiscalTerceiros();
                    if (ob instanceof NotaFiscalPropria) {
                        n = (NotaFiscalPropria) ob;
                        n.setInformarDadosReformaTributaria(
                                Context
                                        .get(HelperOpcoesFaturamento.class)
                                        .build(StaticObjects.getOpcoesFaturamento())
                                        .getInformarDadosReforma()
                        );
                    } else if (ob instanceof NotaFiscalTerceiros) {
                        nt = (NotaFiscalTerceiros) ob;
                    }
                    // The number comes only from a loaded own or third-party note, chosen by which
                    // identifier is set. count advances even when neither identifier is set, for
                    // example when the link is an order.
                    if (canExport1) {
                        if (n.getIdentificador() != null) {
                            row.createCell(count).setCellValue(n.getNumeroNota());
                        } else if (nt.getIdentificador() != null) {
                            row.createCell(count).setCellValue(nt.getNumeroNota());
                        }
                        count++;
                    }
                } else {
                    // With no linked document, one column is still reserved for the note number
                    // when it is selected, so the cells after it keep the positions that the
                    // header gives them.
                    if (canExport1) {
                        count++;
                    }
                }
                if (canExport2) {
                    row.createCell(count).setCellValue(t.getIdentificador().longValue());
                    count++;
                }
                if (canExport3) {
                    row.createCell(count).setCellValue(t.getPessoa().getNome());
                    count++;
                }
                if (canExport4) {
                    row.createCell(count).setCellValue(DateUtil.dateToStr(t.getDataVencimento()));
                    count++;
                }
                if (canExport5) {
                    row.createCell(count).setCellValue(t.getValor().doubleValue());
                    count++;
                }
                // The subtraction runs whether or not column 6 is selected, so the balance stays
                // right for later rows. For example, a title of 1000 with settlements of 300 and
                // 200 shows 700 and then 500.
                valorAtual -= b.getValor();
                if (canExport6) {
                    row.createCell(count).setCellValue(valorAtual.doubleValue());
                    count++;
                }
                if (canExport7) {
                    row.createCell(count).setCellValue(b.getValor().doubleValue());
                    count++;
                }
                if (canExport8) {
                    row.createCell(count).setCellValue(b.getVrJuros().doubleValue());
                    count++;
                }
                if (canExport9) {
                    row.createCell(count).setCellValue(b.getVrDesconto().doubleValue());
                    count++;
                }
                if (canExport10) {
                    // The monetary correction column is the sum of the correction received and the
                    // correction paid on this settlement.
                    row.createCell(count).setCellValue(b.getVrAtualizacaoMonetariaRecebida().doubleValue() + b.getVrAtualizacaoMonetariaPaga().doubleValue());
                    count++;
                }
                if (canExport11) {
                    row.createCell(count).setCellValue(b.getVrDespBancariaPaga().doubleValue());
                    count++;
                }
                if (canExport12) {
                    row.createCell(count).setCellValue(b.getVrMulta().doubleValue());
                    count++;
                }
                if (canExport13) {
                    row.createCell(count).setCellValue(b.getVrPis().doubleValue());
                    count++;
                }
                if (canExport14) {
                    row.createCell(count).setCellValue(b.getVrConfins().doubleValue());
                    count++;
                }
                if (canExport15) {
                    row.createCell(count).setCellValue(b.getVrContribSocial().doubleValue());
                    count++;
                }
                if (canExport16) {
                    row.createCell(count).setCellValue(b.getObservacao());
                    count++;
                }
                if (canExport17) {
                    // The code maps forma 5 to "Borderô de Cobrança", 0 to "Cheque", 4 to "Cheque
                    // de Terceiros", 3 to "Falta Pagamento" and 1 to "Instituição Financeira". Any
                    // other code, such as 2, leaves the cell uncreated while still consuming the
                    // column.
                    Short f = b.getGrupoDeBaixaFormas().getFormaPagamento();
                    if (f.shortValue() == 5) {
                        row.createCell(count).setCellValue("Borderô de Cobrança");
                    } else if (f.shortValue() == 0) {
                        row.createCell(count).setCellValue("Cheque");
                    } else if (f.shortValue() == 4) {
                        row.createCell(count).setCellValue("Cheque de Terceiros");
                    } else if (f.shortValue() == 3) {
                        row.createCell(count).setCellValue("Falta Pagamento");
                    } else if (f.shortValue() == 1) {
                        row.createCell(count).setCellValue("Instituição Financeira");
                    }
                    count++;
                }
                // From here on, flags 18 to 37 repeat the title columns of appendToFileTitulos in
                // the same order, with the same per-field rules, so that every settlement row
                // carries its title's data.
                if (canExport18) {
                    row.createCell(count).setCellValue(t.getIdentificador().longValue());
                    count++;
                }
                if (canExport19) {
                    row.createCell(count).setCellValue(t.getPessoa().getNome());
                    count++;
                }
                if (canExport20) {
                    row.createCell(count).setCellValue(t.getValor().doubleValue());
                    count++;
                }
                if (canExport21) {
                    if (t.getPagRec().shortValue() == 1) {
                        row.createCell(count).setCellValue("Recebimento");
                    } else if (t.getPagRec().shortValue() == 0) {
                        row.createCell(count).setCellValue("Pagamento");
                    }
                    count++;
                }
                if (canExport22) {
                    if (t.getProvisao().intValue() == 0) {
                        row.createCell(count).setCellValue("Provisionado");
                    } else if (t.getProvisao().intValue() == 1) {
                        row.createCell(count).setCellValue("Realizado");
                    }
                    count++;
                }
                if (canExport23) {
                    row.createCell(count).setCellValue(DateUtil.dateToStr(t.getDataEmissao()));
                    count++;
                }
                if (canExport24) {
                    row.createCell(count).setCellValue(DateUtil.dateToStr(t.getDataVencimento()));
                    count++;
                }
                if (canExport25) {
                    row.createCell(count).setCellValue(t.getPessoa().getComplemento().getCnpj());
                    count++;
                }
                if (canExport26) {
                    row.createCell(count).setCellValue(t.getPessoa().getComplemento().getInscEst());
                    count++;
                }
                if (canExport27) {
                    if (t.getCarteiraCobranca() != null) {
                        row.createCell(count).setCellValue(t.getCarteiraCobranca().getNome());
                    }
                    count++;
                }
                // This is the title's total settled amount, so it is the same on every settlement
                // row of that title and is queried again for each row.
                Double valorBaixado = DAOFactory.getInstance().getTituloDAO().findValorBaixado(t.getIdentificador());
                if (canExport28) {
                    row.createCell(count).setCellValue(valorBaixado.doubleValue());
                    count++;
                }
                if (canExport29) {
                    // Unlike column 6, this uses the total settled amount rather than the running
                    // one. With 1000 settled by 300 and 200, column 6 shows 700 and then 500,
                    // while this column shows 500 on both rows.
                    row.createCell(count).setCellValue(t.getValor().doubleValue() - valorBaixado.doubleValue());
                    count++;
                }
                if ((t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) || (t.getInfPagamentoNfTerceiros() != null && t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) || (t.getInfPagamentoPedido() != null && t.getInfPagamentoPedido().getPedido() != null) || (t.getOrdemCompra() != null)) {
                    // This is the second document lookup for the same title within this row, and
                    // it is needed here for the document type and detail columns.
                    Object ob = detalhesNota(t);
                    if (canExport30) {
                        row.createCell(count).setCellValue(getTipoNotaString(ob));
                        count++;
                    }
                    NotaFiscalPropria n = new NotaFiscalPropria();
                    NotaFiscalTerceiros nt = new NotaFiscalTerceiros();
                    if (ob instanceof NotaFiscalPropria) {
                        n = (NotaFiscalPropria) ob;
                        n.setInformarDadosReformaTributaria(
                                Context
                                        .get(HelperOpcoesFaturamento.class)
                                        .build(StaticObjects.getOpcoesFaturamento())
                                        .getInformarDadosReforma()
                        );
                    } else if (ob instanceof NotaFiscalTerceiros) {
                        nt = (NotaFiscalTerceiros) ob;
                    }
                    if (canExport31) {
                        if (n.getIdentificador() != null) {
                            row.createCell(count).setCellValue(n.getIdentificador().longValue());
                        } else if (nt.getIdentificador() != null) {
                            row.createCell(count).setCellValue(nt.getIdentificador().longValue());
                        }
                        count++;
                    }
                    if (canExport32) {
                        if (n.getIdentificador() != null) {
                            row.createCell(count).setCellValue(n.getNumeroNota());
                        } else if (nt.getIdentificador() != null) {
                            row.createCell(count).setCellValue(nt.getNumeroNota());
                        }
                        count++;
                    }
                    if (canExport33) {
                        if (n.getIdentificador() != null) {
                            row.createCell(count).setCellValue(n.getSerie());
                        } else if (nt.getIdentificador() != null) {
                            row.createCell(count).setCellValue(nt.getSerie());
                        }
                        count++;
                    }
                    if (canExport34) {
                        if (n.getIdentificador() != null) {
                            row.createCell(count).setCellValue(n.getModeloDocFiscal().getDescricao());
                        } else if (nt.getIdentificador() != null) {
                            row.createCell(count).setCellValue(nt.getModeloDocFiscal().getDescricao());
                        }
                        count++;
                    }
                    if (canExport35) {
                        if (n.getIdentificador() != null) {
                            row.createCell(count).setCellValue(DateUtil.dateToStr(n.getDataEntradaSaida()));
                        } else if (nt.getIdentificador() != null) {
                            row.createCell(count).setCellValue(DateUtil.dateToStr(nt.getDataEntrada()));
                        }
                        count++;
                    }
                    if (canExport36) {
                        if (n.getIdentificador() != null) {
                            row.createCell(count).setCellValue(DateUtil.dateToStr(n.getDataEmissaoNota()));
                        } else if (nt.getIdentificador() != null) {
                            row.createCell(count).setCellValue(DateUtil.dateToStr(nt.getDataEmissao()));
                        }
                        count++;
                    }
                } else {
                    // With no linked document, the selected document columns (type, document id,
                    // number, series, model, entry date, issue date) are skipped. This keeps the
                    // city or later cells from shifting left, whichever flags are set.
                    count += (canExport30 ? 1 : 0) + (canExport31 ? 1 : 0) + (canExport32 ? 1 : 0) + (canExport33 ? 1 : 0) + (canExport34 ? 1 : 0) + (canExport35 ? 1 : 0) + (canExport36 ? 1 : 0);
                }
                if (canExport37) {
                    // The city cell comes last, after the document columns have been written or
                    // skipped, so its position depends only on which flags are set.
                    row.createCell(count).setCellValue(t.getPessoa().getEndereco().getCidade().getDescricao());
                    count++;
                }

                // The row advances once per settlement rather than once per title.
                rowNumber++;
            }
        }
    }

    /**
     * Reloads the full linked entity by primary key. The order of preference is own note, order,
     * purchase order, then third-party note, and null is returned when no link exists. For
     * example, a title linked to both an order and a third-party note yields the order. Callers
     * only invoke it after testing the same links.
     */
    private Object detalhesNota(Titulo titulo) throws ExceptionService {
        if (titulo.getInfPagamentoNfPropria() != null && titulo.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
            NotaFiscalPropria n = (NotaFiscalPropria) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), titulo.getInfPagamentoNfPropria().getNotaFiscalPropria().getIdentificador());
            return n;
        } else if (titulo.getInfPagamentoPedido() != null && titulo.getInfPagamentoPedido().getPedido() != null) {
            Pedido n = (Pedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPedidoDAO(), titulo.getInfPagamentoPedido().getPedido().getIdentificador());
            return n;
        } else if (titulo.getOrdemCompra() != null) {
            OrdemCompra n = (OrdemCompra) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getOrdemCompraDAO(), titulo.getOrdemCompra().getIdentificador());
            return n;
        } else if (titulo.getInfPagamentoNfTerceiros() != null && titulo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getNotaFiscalTerceirosDAO(), titulo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getIdentificador());
            return n;
        } else {
            return null;
        }
    }

    /**
     * Any other object, including null, gets an empty label, and the cell is still written with
     * that label.
     */
    private String getTipoNotaString(Object ob) {
        if (ob instanceof NotaFiscalPropria) {
            return "Nota Própria";
        } else if (ob instanceof NotaFiscalTerceiros) {
            return "Nota de Terceiros";
        } else if (ob instanceof Pedido) {
            return "Pedido";
        } else if (ob instanceof OrdemCompra) {
            return "Ordem de Compra";
        }
        return "";
    }

    /**
     * Delegates to the core title DAO. The returned list order is the order in which rows are
     * written and in which the running balance is reduced.
     */
    private List findBaixasPorTitulo(Titulo t) {
        return CoreDAOFactory.getInstance().getDAOTitulo().findBaixasPorTitulo(t);
    }

}
