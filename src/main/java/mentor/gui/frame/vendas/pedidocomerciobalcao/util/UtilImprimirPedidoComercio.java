/*
 * Prints a plain-text, non-fiscal packing slip ("romaneio") for a counter order on the default
 * printer. imprimirNaoFiscal formats the order into text with getMensagemPadraoRomaneio and passes
 * it to imprimir. imprimir turns the text into bytes, writes them to a temporary file, sends a
 * print job through the Java Print Service and deletes the file afterwards. I/O and print failures
 * are logged and rethrown as ExceptionService.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.util;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

public class UtilImprimirPedidoComercio {

    private static final TLogger logger = TLogger.get(UtilImprimirPedidoComercio.class);

    /**
     * Imprime o texto informado na impressora padrao. Retorna false se o texto for nulo.
     */
    public Boolean imprimir(String texto) throws ExceptionService {

        // A null text skips printing and returns false; getBytes without a charset uses the
        // platform default encoding, so accented characters are sent as that encoding produces
        // them.
        if (texto != null) {
            try {
                byte[] b = texto.getBytes();

                //cria o arquivo...
                File file = createFile(b);
                // The inner try deletes the temporary file even when printing throws; the outer
                // catch then logs the error and rethrows it as ExceptionService with the original
                // message appended.
                try {
                    internalPrint(file, b);
                } finally {
                    file.delete();
                }
                // Reaching this point only means internalPrint returned without throwing.
                return true;
            } catch (IOException | PrintException ex) {
                logger.error(ex.getClass(), ex);
                throw new ExceptionService(("Erro ao imprimir. " + ex.getMessage()));
            }
        }
        return false;
    }

    /**
     * getMensagemPadraoRomaneio never returns null, so this method either returns true or throws;
     * it never returns false.
     */
    public Boolean imprimirNaoFiscal(PedidoComercio pedido) throws ExceptionService {
        String texto = getMensagemPadraoRomaneio(pedido);
        return imprimir(texto);
    }

    /**
     * The temp file is deleted by imprimir after printing. It is also marked for removal when the
     * JVM exits.
     */
    private File createFile(byte[] modRel) throws IOException {
        // createTempFile gives a unique name in the system temp directory built from this prefix
        // and suffix.
        File f = File.createTempFile("pedidoComercio", ".txt");

        f.deleteOnExit();

        // The stream is closed whether or not the write succeeds.
        FileOutputStream out = new FileOutputStream(f);
        try {
            out.write(modRel);
            out.flush();
        } finally {
            out.close();
        }

        return f;
    }

    private void internalPrint(File f, byte[] b) throws FileNotFoundException, PrintException, IOException {

        // lookupDefaultPrintService returns null when no printer is configured. That case is
        // reported as a PrintException, which imprimir catches.
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        if (service == null) {
            throw new PrintException("Nenhuma impressora padrao configurada.");
        }
        String defaultPrinter =
                service.getName();
        System.out.println("Default printer: " + defaultPrinter);
        FileInputStream in = new FileInputStream(f);
        try {
            // One copy is requested, and AUTOSENSE leaves the print service to detect the content
            // type of the raw bytes. The document is built from the in-memory array b.
            PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
            pras.add(new Copies(1));
            //sempre que gerado na memoria...
            DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
            Doc doc = new SimpleDoc(b, flavor, null);
            DocPrintJob job = service.createPrintJob();
            job.print(doc, pras);
        } finally {
            in.close();
        }
    }

    /**
     * Builds the slip as fixed-width text lines: company header with the current date, order id
     * with its emission date, client, one block per non-cancelled item, then the order's stored
     * totals. The company, its Pessoa and Complemento, the client, and each item's product and
     * unit must be non-null, or a NullPointerException is thrown.
     */
    private String getMensagemPadraoRomaneio(PedidoComercio ped) {
        Empresa empresa = ped.getEmpresa();

        StringBuilder sb = new StringBuilder();
        sb.append(ToolString.clearSpecialCharacXML(empresa.getPessoa().getNome()));
        sb.append("\n");
        sb.append("CNPJ: ");
        sb.append(empresa.getPessoa().getComplemento().getCnpj());
        sb.append("\n");
        sb.append("Data: ");
        // This is the print date; the order's own emission date is printed below next to its id.
        sb.append(DateUtil.dateToStr(new Date()));
        sb.append("\n");
        sb.append("Insc. Estadual: ");
        sb.append(empresa.getPessoa().getComplemento().getInscEst());
        sb.append("\n\n");
        sb.append("               ROMANEIO ");
        sb.append("\n");
        sb.append("-----------------------------------------");
        sb.append("\n");
        sb.append("Id. Pedido: ");
        sb.append(ped.getIdentificador());
        sb.append("     Data:");
        sb.append(DateUtil.dateToStr(ped.getDataEmissao()));
        sb.append("\n");
        sb.append("Cliente: ");
        sb.append(ped.getCliente().getIdentificador());
        sb.append("-");
        // The length is tested on the trimmed name but the cut is taken from the untrimmed one,
        // which is at least as long, so substring(0, 27) stays in range; a 35-character name keeps
        // its first 27 characters.
        if (ped.getCliente().getNome().trim().length() > 27) {
            sb.append(ped.getCliente().getNome().substring(0, 27));
        } else {
            sb.append(ped.getCliente().getNome());
        }
        sb.append("\n\n");
        sb.append("Qtde    ");
        sb.append("UN      ");
        sb.append("Vlr Unit.   ");
        sb.append("Sub Total");
        sb.append("\n");
        sb.append("========================================");
        sb.append("\n");
        for (ItemPedidoComercio i : ped.getItensPedido()) {
            // Items with itemCancelado null or 0 are printed; any other value, such as 1, skips
            // the item.
            if (i.getItemCancelado() == null || i.getItemCancelado().equals((short) 0)) {
                sb.append("Item :");
                sb.append(i.getProduto().getIdentificador().toString());
                sb.append("-");
                if (i.getProduto().getNome().trim().length() > 31) {
                    sb.append(i.getProduto().getNome().substring(0, 31));
                } else {
                    sb.append(i.getProduto().getNome());
                }
                sb.append("\n");
                // Widths 8 and 8 line up with the 8-character headers "Qtde    " and "UN      ";
                // the unit value gets 13.
                sb.append(ToolString.completaEspacos(ContatoFormatUtil.formataNumero(i.getQuantidadeTotal(), 2), 8));
                sb.append(ToolString.completaEspacos(i.getProduto().getUnidadeMedida().getSigla(), 8));
                sb.append(ToolString.completaEspacos(ContatoFormatUtil.formataNumero(i.getValorUnitario(), 2), 13));
                // The line subtotal is computed here, not read from the item. For example,
                // quantity 3 and unit value 2.5 give 7.5, printed with 2 decimals.
                sb.append(ContatoFormatUtil.formataNumero(i.getValorUnitario() * i.getQuantidadeTotal(), 2));
                sb.append("\n");
            }
        }
        sb.append("\n");
        sb.append(" SubTotal: ");
        // Totals come from the order's stored fields, not from summing the printed lines, so
        // skipping cancelled items does not change them.
        sb.append(ContatoFormatUtil.formataNumero(ped.getValorTotalBruto(), 2));
        sb.append("\n");
        sb.append(" Desconto: ");
        sb.append(ContatoFormatUtil.formataNumero(ped.getValorDesconto(), 2));
        sb.append("\n");
        sb.append("Acrescimo: ");
        sb.append(ContatoFormatUtil.formataNumero(ped.getValorAcrescimo(), 2));
        sb.append("\n");
        sb.append("    Total: ");
        sb.append(ContatoFormatUtil.formataNumero(ped.getValorTotal(), 2));
        sb.append("\n\n");
        sb.append("       Documento Nao Fiscal");
        sb.append("\n");
        return sb.toString();
    }
}
