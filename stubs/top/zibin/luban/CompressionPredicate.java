/* Replacement for Luban's CompressionPredicate (library not served): the interface as the library declares it. */
package top.zibin.luban;

/**
 * 判断一张图片是否要压缩（false 时原图原样返回）
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
