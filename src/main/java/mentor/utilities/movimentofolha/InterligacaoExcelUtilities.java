package mentor.utilities.movimentofolha;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorservice.components.eventocolaborador.CompEventoColaboradorBase;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.frame.rh.movimentofolha.exception.MovimentoFolhaNotFound;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class InterligacaoExcelUtilities {

    /**
     * This field is never read by the static methods shown here.
     */
    private Integer op;

    /**
     * h must carry the keys read in leituraDeDados. The method does nothing when no file is
     * chosen.
     */
    public static void criarLancamentos(HashMap h) throws IOException, ExceptionService, ColaboradorNotFoundException, IllegalStateException, MovimentoFolhaNotFound, ExceptionDatabase {

        File file = ContatoFileChooserUtilities.getFileToLoad();
        if (file != null) {
            leituraDeDados(file.getPath(), h);
        }
    }

    //Lê os dados do arquivo e cria os lançamentos.
    private static void leituraDeDados(String file, HashMap h) throws IOException, ExceptionService, ColaboradorNotFoundException, IllegalStateException, MovimentoFolhaNotFound, ExceptionDatabase {
        // Each entry is the map returned by the per-row criarLancamentos, holding the payroll
        // movement under the key "folha".
        List itens = new ArrayList();
        String registro;
        boolean lerCelula = true;
        Date dataInicial = (Date) h.get("dataInicial");
        Date dataFinal = (Date) h.get("dataFinal");
        String codigoEvento = (String) h.get("evento");
        Integer linha = (Integer) h.get("linha");
        Integer coluna = (Integer) h.get("coluna");
        AberturaPeriodo abertura = (AberturaPeriodo) h.get("abertura");
        Integer compoeValor = (Integer) h.get("compoeValor");
        Double valor = 0.0;

        Double referencia = 0.0;
        String nrRegistro;
        String tipoEvento = (String) h.get("TIPO_EVENTO");

        // Only the first sheet of an .xls (HSSF) workbook is read.
        HSSFSheet sheet = getCelulaExcel(file);

        // The loop starts at row linha. Column coluna holds the registration number as text,
        // coluna+2 holds the value and coluna+3 holds the reference. A missing row or cell throws
        // NullPointerException.
        do {
            sheet.getRow(linha);
            //Seta a variavel que vai ser usada para achar um colaborador
            nrRegistro = sheet.getRow(linha).getCell(coluna).getStringCellValue();
            //Seta a variavel que vai ser usada como valor para o evento.
            valor = sheet.getRow(linha).getCell(coluna + 2).getNumericCellValue();
            //Seta a variavel que vai ser usada como referencia.

            referencia = sheet.getRow(linha).getCell(coluna + 3).getNumericCellValue();

            // Rows with a value of 0 or less are skipped, but they still advance the loop.
            if (valor != null && valor > 0) {
                itens.add(criarLancamentos(referencia, valor, dataInicial, dataFinal, nrRegistro.toString(), codigoEvento, abertura, tipoEvento, compoeValor));
            }
            //Incrementa a linha pra pegar o proximo item

            linha++;
            System.err.println(nrRegistro);

            // The loop stops when the next row's registration cell holds the text "0". There is no
            // other end condition, so the sheet must contain this marker.
            registro = sheet.getRow(linha).getCell(coluna).getStringCellValue();

            if (registro.equals("0")) {
                lerCelula = false;
            }
        } while (lerCelula);
        salvarFolhasInterligadas(itens);
    }

    private static HashMap criarLancamentos(Double referencia, Double valor, Date dataInicial, Date dataFinal, String nrRegistro, String codEvento, AberturaPeriodo abertura, String tipoEvento, Integer compoeValor) throws ExceptionService, ColaboradorNotFoundException, MovimentoFolhaNotFound {
        HashMap h = new HashMap();
        //Procura o colaborador no sistema pelo número de registro.
        Colaborador c = ColaboradorUtilities.findColaboradorNumeroRegistro(nrRegistro, StaticObjects.getLogedEmpresa().getIdentificador());

        // Procura uma movimento folha para o colaborador e abertura de periodo informado.
        MovimentoFolha mov = (MovimentoFolha) ServiceFactory.getMovimentoFolhaService().execute(CoreRequestContext.newInstance().setAttribute("colaborador", c).setAttribute("abertura", abertura), "findMovimentofolhaAbertura");
        ItemMovimentoFolha item = null;
        boolean achou = false;

        if (mov == null) {
            throw new MovimentoFolhaNotFound("Movimento Folha Não encontrado para o Colaborador: " + c.toString());
        } else {
            //Pesquisa o evento informado na movimento folha encontrada para o colaborador e abertura.
            for (ItemMovimentoFolha itLista : mov.getItensMovimentoFolha()) {
                // The event code is parsed as Long, so a code that is not numeric throws
                // NumberFormatException. Only the first matching item is updated.
                if (itLista.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(new Long(codEvento))) {
                    // For type "1" the value is entered directly. For any other type, the
                    // spreadsheet value becomes the reference and the value is recalculated from
                    // it.
                    if (tipoEvento.equals("1")) {
                        itLista.setReferencia(referencia);
                        if (compoeValor.equals(0)) {
                            itLista.setValor(valor);
                        } else {
                            //caso o evento seja para compoe valor, ele soma o valor já existente ao valor informado e expressa na folha.
                            valor = ContatoFormatUtil.arrredondarNumero(itLista.getValor() + valor, 2);
                            itLista.setValor(valor);
                        }
                        itLista.setInformarValor((short) 1);

                    } else {
                        // In this branch the spreadsheet's value column, not the reference column,
                        // is stored as the reference.
                        itLista.setReferencia(valor);
                        itLista.setInformarReferencia((short) 1);
                        //Chama a classe de calculo do evento pra poder calcular e setar o valor do evento que foi referencia setada
                        HashMap hh = CalculoEventoUtilities.calcularValorEvento(mov.getColaborador(), itLista.getEventoColaborador().getTipoCalculoEvento().getEvento(), mov, 0, null, itLista);
                        valor = (Double) hh.get("VALOR");
                        String demonstracaoCalculo = (String) hh.get("DEMONSTRACAO_CALCULO");
                        itLista.setValor(valor);
                        itLista.setDemonstracaoCalculo(demonstracaoCalculo);
                    }
                    achou = true;
                    break;
                }
            }
            //Verifica se achou o evento, caso não ache ele cria um novo
            if (!achou) {
                //Pesquisa do tipo calculo de eventos a partir do código do Evento informado.
                TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) ServiceFactory.getTipoCalculoService().execute(CoreRequestContext.newInstance().setAttribute("codigo", codEvento), "findTipoCalculoPorCodigo");
                EventoColaborador event = CompEventoColaboradorBase.criarEventoColaborador(tipoCalculo, c, dataInicial, dataFinal);
                if (tipoEvento.equals("1")) {
                    item = createItemMovimentoFolhaValor(mov, event, valor, referencia, 1);
                } else {
                    //Chama a função para criar um item para a folha, caso não exista o evento no item da folha.

                    item = createItemMovimentoFolhaReferencia(mov, event, 0.0, valor, 0);
                }
                //Seta o item criado para dentro da lista de itens da folha em questão
                mov.getItensMovimentoFolha().add(item);
                //Seta o tipo de calculo do evento para folha
                item.setGeraFeriDecRec(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue());
                // "op" is only set when a new item was created.
                h.put("op", 0);
            }
        }
        // The same movement may be added more than once if several rows belong to one employee.
        h.put("folha", mov);
        return h;
    }

    //Cria um item da folha a partir da referência, calculando o valor do evento.
    public static ItemMovimentoFolha createItemMovimentoFolhaReferencia(MovimentoFolha vo, EventoColaborador e, Double valorItem, Double referencia, Integer infomarValor) throws ExceptionService {
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(vo);
        i.setReferencia(referencia);
        i.setInformarValor((short) 0);
        i.setInformarReferencia((short) 1);
        //chama a função de calcular o valor.
        HashMap h = CalculoEventoUtilities.calcularValorEvento(vo.getColaborador(), e.getTipoCalculoEvento().getEvento(), vo, 0, null, i);
        Double valor = (Double) h.get("VALOR");
        String demonstracaoCalculo = (String) h.get("DEMONSTRACAO_CALCULO");

        i.setValor(valor);
        i.setDemonstracaoCalculo(demonstracaoCalculo);
        i.setEventoColaborador(e);
        return i;
    }

    public static ItemMovimentoFolha createItemMovimentoFolhaValor(MovimentoFolha vo, EventoColaborador e, Double valorItem, Double referencia, Integer infomarValor) {
        ItemMovimentoFolha i = new ItemMovimentoFolha();
        i.setMovimentoFolha(vo);
        i.setValor(valorItem);
        i.setReferencia(referencia);
        i.setInformarValor((short) 1);
        i.setEventoColaborador(e);
        return i;
    }

    private static HSSFSheet getCelulaExcel(String file) throws FileNotFoundException, IOException {
        //Leitura do arquivo
        FileInputStream myInput = null;
        // The stream is not closed here.
        myInput = new FileInputStream(file);

        POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);
        HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
        return myWorkBook.getSheetAt(0);
    }

    //Salva as folhas para importar os dados ao banco.
    private static void salvarFolhasInterligadas(List folhas) throws ExceptionService, ExceptionDatabase {

        //calcular eventos do movimento folha
        for (Object obj : folhas) {
            HashMap h = (HashMap) obj;
            MovimentoFolha mov = (MovimentoFolha) h.get("folha");
            CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame(mov);
        }

        ServiceFactory.getServiceLancamentoExcelFolha().execute(CoreRequestContext.newInstance().setAttribute("folhas", folhas), "atualizarFolha");
    }
}
