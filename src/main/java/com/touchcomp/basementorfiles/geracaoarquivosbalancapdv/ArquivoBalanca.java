package com.touchcomp.basementorfiles.geracaoarquivosbalancapdv;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;

/**
 * The file of the products of a price table that a scale's software imports: one fixed-width line
 * per product, written by the scale model's linha.
 */
public abstract class ArquivoBalanca {

    /**
     * How the product is coded in the file (GeracaoArquivosBalancaDialog): 0 its auxiliary code,
     * 1 its identifier.
     */
    public static final short PRODUTO_CODIGO_AUXILIAR = 0;

    public void gerarArquivo(File out, TabelaPrecoBase tabelaPreco, Short identificacaoProduto) throws ExceptionIO {
        if (out == null) {
            throw new ExceptionIO("Nenhum arquivo informado.");
        }
        if (tabelaPreco == null || tabelaPreco.getProdutos() == null) {
            throw new ExceptionIO("Nenhuma tabela de preço informada.");
        }
        try (PrintWriter w = new PrintWriter(out, StandardCharsets.ISO_8859_1.name())) {
            for (TabelaPrecoBaseProduto t : tabelaPreco.getProdutos()) {
                Produto p = t.getProduto();
                String codigo = identificacaoProduto != null && identificacaoProduto == PRODUTO_CODIGO_AUXILIAR
                        ? p.getCodigoAuxiliar() : String.valueOf(p.getIdentificador());
                long preco = Math.round((t.getValorVenda() != null ? t.getValorVenda() : 0d) * 100);
                w.print(linha(numero(codigo), isPesavel(p), texto(p.getNome()), preco));
                w.print("\r\n");
            }
        } catch (IOException ex) {
            throw new ExceptionIO(ex.getMessage(), ex);
        }
    }

    /**
     * The line of one product: its code (digits only), whether it is sold by weight, its name
     * without accents and its price in cents.
     */
    protected abstract String linha(long codigo, boolean pesavel, String descricao, long preco);

    /**
     * Sold by weight when its unit of measure is the kilogram.
     */
    private static boolean isPesavel(Produto p) {
        return p.getUnidadeMedida() != null && "KG".equalsIgnoreCase(p.getUnidadeMedida().getSigla());
    }

    private static long numero(String codigo) {
        String n = codigo == null ? "" : codigo.replaceAll("\\D", "");
        return n.isEmpty() ? 0L : Long.parseLong(n.length() > 18 ? n.substring(n.length() - 18) : n);
    }

    private static String texto(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toUpperCase();
    }

    /**
     * The text cut or padded with spaces to the width.
     */
    protected static String alfa(String s, int tamanho) {
        return String.format("%-" + tamanho + "." + tamanho + "s", s);
    }

    /**
     * The number's last digits, zero padded to the width.
     */
    protected static String num(long n, int tamanho) {
        String s = String.format("%0" + tamanho + "d", n);
        return s.substring(s.length() - tamanho);
    }
}
