package mentor.gui.frame.transportador.importacaoxmlnotascte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.excel.ToolExcel;
import com.touchcomp.basementortools.tools.excel.model.ExcelSheet;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;

/**
 * Finds the stored NF-e XMLs listed in a spreadsheet chosen by the user, one key a row after the
 * title row, with the values the CT-e must take from the row. Columns: A key, B plate, C pre-RPS
 * value, D send to Stratum, E CT-e type, F series, G number, H freight operation type id,
 * I person category id, J CT-e payment form id, K CT-e (0) or pre-RPS (1); from L on, groups of
 * three: freight component id, value and rate. A value given turns its "respeitar" flag on.
 */
public class PesquisarXmlPorPlanilhaFrame {

    public static List<HashMap> showDialog() throws ExceptionBase, ExceptionDatabase {
        List<HashMap> ret = new ArrayList<HashMap>();
        File file = ContatoFileChooserUtilities.getFileToLoad();
        if (file == null) {
            return ret;
        }
        ServiceXMLNFeCTe service = ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
        for (ExcelSheet.Row row : ToolExcel.read(file).getRowsExceptHead()) {
            String chave = texto(row, 0);
            XMLNFeCTe xml = chave == null ? null : service.getXMlNfeCTeChaveNFe(chave);
            if (xml == null) {
                continue;
            }
            HashMap h = new HashMap();
            h.put("XML", xml);
            put(h, "RESPEITAR_PLACA_VEICULO_PLANILHA", "PLACA", texto(row, 1));
            put(h, "RESPEITAR_VALOR_PRE_RPS_PLANILHA", "VALOR_PRE_RPS", numero(row, 2));
            put(h, "RESPEITAR_ENVIAR_CTE_STRATUM_PLANILHA", "ENVIAR_CTE_STRATUM", curto(row, 3));
            put(h, "RESPEITAR_TIPO_CTE_PLANILHA", "TIPO_CTE", curto(row, 4));
            put(h, "RESPEITAR_SERIE_PLANILHA", "SERIE", texto(row, 5));
            put(h, "RESPEITAR_NUMERO_PLANILHA", "NUMERO", longo(row, 6));
            put(h, "RESPEITAR_TIPO_OPERACAO_FRETE", "TIPO_OPERACAO_FRETE", longo(row, 7));
            put(h, "RESPEITAR_CATEGORIA_PESSOA", "CATEGORIA_PESSOA", longo(row, 8));
            put(h, "RESPEITAR_FORMA_PAGAMENTO_CTE", "FORMA_PAGAMENTO_CTE", longo(row, 9));
            put(h, "RESPEITAR_EMISSAO_CTE_PRE_RPS", "EMISSAO_CTE_PRE_RPS", curto(row, 10));
            List<HashMap> componentes = new ArrayList<HashMap>();
            for (int col = 11; longo(row, col) != null; col += 3) {
                HashMap c = new HashMap();
                c.put("COMPONENTE_FRETE", CoreDAOFactory.getInstance().getDAOComponenteFrete().findByPrimaryKey(longo(row, col)));
                c.put("VALOR", numero(row, col + 1));
                c.put("TAXA", numero(row, col + 2));
                componentes.add(c);
            }
            put(h, "RESPEITAR_VALORES_COMP_FRETE", "LIST_COMPONENTE", componentes.isEmpty() ? null : componentes);
            h.put("GERAR_CTE", true);
            ret.add(h);
        }
        return ret;
    }

    private static void put(HashMap h, String chaveRespeitar, String chave, Object valor) {
        h.put(chaveRespeitar, valor != null ? EnumConstantsMentorSimNao.SIM.value : EnumConstantsMentorSimNao.NAO.value);
        h.put(chave, valor);
    }

    private static String texto(ExcelSheet.Row row, int col) {
        ExcelSheet.Cell c = row.getCell(col);
        String s = c == null ? null : c.getData();
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    private static Double numero(ExcelSheet.Row row, int col) throws ExceptionBase {
        ExcelSheet.Cell c = row.getCell(col);
        return c == null ? null : c.asDouble();
    }

    private static Long longo(ExcelSheet.Row row, int col) throws ExceptionBase {
        ExcelSheet.Cell c = row.getCell(col);
        return c == null ? null : c.asLong();
    }

    private static Short curto(ExcelSheet.Row row, int col) throws ExceptionBase {
        ExcelSheet.Cell c = row.getCell(col);
        return c == null ? null : c.asShort();
    }
}
